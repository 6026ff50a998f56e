/*
 * Bottom navigation bar for the browser screen. It inflates a fixed-height row of five buttons
 * (back, forward, menu, share and refresh/stop), themes them, and sends every click to a single
 * ViewFilter callback. Callers push state into the bar. updateNavigationState enables back and
 * forward from a WebView's history, and setProgress switches the refresh icon to the stop icon
 * while a page loads. The loading flag is shared by setProgress and updateRefreshStopButton. The
 * two icons must be loaded before the first updateRefreshStopButton call in init.
 */
package com.brironia.swfplayer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.view.ViewFilter;

import com.brironia.swfplayer.R;
import com.brironia.swfplayer.utils.ThemeManager;

public final class BrowserBottomBar extends LinearLayout implements View.OnClickListener {

    private View bottomBarView;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView menuButton;
    private ImageView shareButton;
    private ImageView refreshStopButton;

    /**
     * Click listeners and enabled state go on these containers, not on the icon views, so the
     * whole cell is the touch target.
     */
    private View backContainer;
    private View forwardContainer;
    private View menuContainer;
    private View shareContainer;
    private View refreshStopContainer;

    private Drawable stopIcon;
    private Drawable refreshIcon;

    /**
     * Stays null until setClickCallBack is called, and clicks made before then are dropped.
     */
    private ViewFilter clickCallback;
    /**
     * Starts false, so the bar first shows the refresh icon.
     */
    private boolean loading;

    public BrowserBottomBar(Context context) {
        super(context);
        init();
    }

    public BrowserBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The layout is inflated without attaching it, so that addView below can apply a
        // MATCH_PARENT width and the bottom_bar_heigh dimension as its height.
        bottomBarView = LayoutInflater.from(getContext()).inflate(R.layout.browser_bottombar, this,
                false);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                getContext().getResources().getDimensionPixelSize(R.dimen.bottom_bar_heigh));
        addView(bottomBarView, lp);

        // These lookups run after addView, so they search the inflated child that is now attached
        // to this bar.
        backButton = (ImageView) findViewById(R.id.back);
        forwardButton = (ImageView) findViewById(R.id.forward);
        menuButton = (ImageView) findViewById(R.id.menu);
        shareButton = (ImageView) findViewById(R.id.share);
        refreshStopButton = (ImageView) findViewById(R.id.refresh_stop);

        backContainer = findViewById(R.id.content_bottombar_back_container);
        forwardContainer = findViewById(R.id.content_bottombar_forward_container);
        menuContainer = findViewById(R.id.content_bottombar_menu_container);
        shareContainer = findViewById(R.id.content_bottombar_share_container);
        refreshStopContainer = findViewById(R.id.content_bottombar_refresh_stop_container);

        ThemeManager themeManager = ThemeManager.getInstance();

        setBackgroundDrawable(ThemeManager.getInstance().getDrawable(R.drawable.bottombar_bg));
        backButton.setImageResource(R.drawable.menu_back);
        forwardButton.setImageResource(R.drawable.menu_forward);
        menuButton.setImageResource(R.drawable.menu_home);
        // Both drawables are cached here because updateRefreshStopButton only swaps between them
        // and never loads them itself.
        stopIcon = themeManager.getDrawable(R.drawable.menu_stop);
        refreshIcon = themeManager.getDrawable(R.drawable.menu_refresh);
        updateRefreshStopButton();
        shareButton.setImageResource(R.drawable.menu_share);

        backContainer.setOnClickListener(this);
        forwardContainer.setOnClickListener(this);
        menuContainer.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        refreshStopContainer.setOnClickListener(this);

        // Passing a null WebView disables back and forward and leaves menu enabled until a real
        // page state arrives.
        updateNavigationState(null, false, false);
    }

    /**
     * The container is enabled in both branches, so only the icon changes between stop and
     * refresh.
     */
    private void updateRefreshStopButton() {
        if (loading) {
            refreshStopContainer.setEnabled(true);
            refreshStopButton.setImageDrawable(stopIcon);
        } else {
            refreshStopContainer.setEnabled(true);
            refreshStopButton.setImageDrawable(refreshIcon);
        }
    }

    /**
     * If historyItem is true, menu, back and forward are all disabled. If webView is null, only
     * back and forward are disabled. For example, (webView with no history, false, true) enables
     * back and disables forward.
     */
    public final void updateNavigationState(final WebView webView,
            final boolean historyItem,
            final boolean fullscreen) {

        // Clears any selected highlight left on the menu cell from an earlier state.
        menuContainer.setSelected(false);
        menuContainer.setEnabled(!historyItem);

        if (!historyItem && webView != null) {
            // Back is enabled in fullscreen even if the WebView has no back history, since back
            // first leaves fullscreen.
            backContainer.setEnabled(webView.canGoBack() || fullscreen);
            forwardContainer.setEnabled(webView.canGoForward());
        } else {
            backContainer.setEnabled(false);
            forwardContainer.setEnabled(false);
        }
    }

    @Override
    public final void onClick(View v) {
        if (clickCallback != null) {
            clickCallback.accept(v);
        }
    }

    public void setClickCallBack(ViewFilter clickCallBack) {
        this.clickCallback = clickCallBack;
    }

    /**
     * progress is a percentage. A value of 100 or more ends loading. A lower value starts loading
     * only once, and only while the view is attached to a window. For example, calls with 30 and
     * then 60 switch to the stop icon on the first call, and the second call does nothing.
     */
    public void setProgress(int progress) {
        if (progress >= 100) {
            loading = false;
            updateRefreshStopButton();
        } else if (!loading && getWindowToken() != null) {
            loading = true;
            updateRefreshStopButton();
        }
    }
}

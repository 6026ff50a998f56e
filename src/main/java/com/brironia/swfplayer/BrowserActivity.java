/*
 * Hosts an in-app web browser: a WebView between a search title bar and a bottom toolbar, with
 * every toolbar tap routed through one ViewFilter. The chrome and page clients get this activity
 * as their controller and call the BrowserController methods. updateProgress keeps the loading
 * flag, which decides whether the refresh button reloads or stops. The fullscreen flag hides both
 * bars and, when the setting allows, the status bar; back and forward leave fullscreen first.
 * Local broadcasts ask for a fullscreen ad to be loaded on start and shown on exit.
 */
package com.brironia.swfplayer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.prefs.SettingsPrefs;
import app.view.BrowserController;
import app.view.ViewFilter;
import com.brironia.swfplayer.utils.MarketUtils;
import com.brironia.swfplayer.view.BrowserBottomBar;
import com.brironia.swfplayer.view.BrowserTitleBar;
import com.brironia.swfplayer.view.CustomDialog;
import com.brironia.swfplayer.view.KeyboardAwareFrameLayout;
import webview.BrowserChromeClient;
import webview.BrowserWebViewClient;

public class BrowserActivity extends BaseActivity implements BrowserController {
    private SettingsPrefs appSettings;
    private BrowserTitleBar searchTitleBar;
    /**
     * True from the first progress report below 100 until a report of 100; refreshOrStop reads it.
     */
    private boolean loading = false;
    /**
     * Last user-agent setting applied to the WebView, kept so onResume only resets the string when
     * the setting has changed.
     */
    private int userAgentMode;
    boolean fullscreen = false;
    private KeyboardAwareFrameLayout webContainer;
    WebView webView;
    private ViewGroup contentView;
    private ViewGroup fixedTitlebarHolder;
    ViewGroup mainMenubarHolder;
    BrowserBottomBar bottomMenuBar;
    /**
     * Shared by the title bar and the bottom bar; returns true for the ids it handles and false
     * for any other view.
     */
    private ViewFilter toolbarClickListener = new ViewFilter() {
        @Override
        public boolean accept(View view) {
            final int viewId = view.getId();
            switch (viewId) {
                case R.id.content_bottombar_back_container: {
                    navigateBack();
                }
                break;
                case R.id.content_bottombar_forward_container: {
                    goForward(BrowserActivity.this);
                }
                break;
                case R.id.content_bottombar_menu_container: {
                    openMenu(BrowserActivity.this);
                }
                break;
                case R.id.titlebar_settings: {
                    Context activity = BrowserActivity.this;
                    Intent intent = new Intent(activity, SettingActivity.class);
                    // Passes type 1 to SettingActivity. REORDER_TO_FRONT brings an existing
                    // instance in the task forward instead of stacking another.
                    intent.putExtra("type", 1);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {

                    }
                }
                break;
                case R.id.content_bottombar_share_container: {
                    // Passes this app's own package name to MarketUtils.openMarket.
                    MarketUtils.openMarket(BrowserActivity.this, BrowserActivity.this.getPackageName());
                }
                break;
                case R.id.content_bottombar_refresh_stop_container: {
                    refreshOrStop(BrowserActivity.this);
                }
                break;
                default:
                    return false;
            }
            return true;
        }
    };
    /**
     * Created with the activity and bound to that thread's looper; it only carries the delayed
     * TitleUpdater and PageLoadRunnable tasks.
     */
    private Handler handler = new MessageHandler();
    /**
     * Fills the parent in both directions.
     */
    public static final ViewGroup.LayoutParams COVER_SCREEN_PARAMS = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        appSettings = SettingsPrefs.getInstance();

        fixedTitlebarHolder = (ViewGroup) findViewById(R.id.fixed_titlebar_holder);

        contentView = (ViewGroup) findViewById(R.id.content_view);

        mainMenubarHolder = (ViewGroup) findViewById(R.id.main_menubar_holder);

        // Both bars are added to their holders and given the same click filter, so every toolbar
        // tap reaches toolbarClickListener.
        searchTitleBar = new BrowserTitleBar(this);
        fixedTitlebarHolder.addView(searchTitleBar);
        searchTitleBar.setClickCallBack(toolbarClickListener);

        // The keyboard-aware container wraps the WebView and reports keyboard visibility to
        // BrowserVisibilityListener.
        webContainer = new KeyboardAwareFrameLayout(this);
        contentView.addView(webContainer);
        webContainer.setKeyBoardListener(new BrowserVisibilityListener(this));

        bottomMenuBar = new BrowserBottomBar(this);
        mainMenubarHolder.addView(bottomMenuBar);
        bottomMenuBar.setClickCallBack(toolbarClickListener);

        // webView is null on each new instance, so this block creates and configures the WebView
        // once per activity.
        if (webView == null) {
            webView = new WebView(this);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Wide viewport with overview mode lays pages out at their own width and zooms out to
            // fit. Pinch zoom uses the built-in controls without the on-screen buttons.
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setSupportZoom(true);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
            // Allows file URLs to load inside the WebView.
            webSettings.setAllowFileAccess(true);

            userAgentMode = appSettings.getUserAgent();
            // Mode 0 selects the first fixed user-agent string and any other mode selects the
            // second; onResume repeats the same choice.
            if (userAgentMode == 0) {
                webSettings.setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.116 Safari/537.36");
            } else {
                webSettings.setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
            }

            // Both clients get this activity as their UI controller so they can call the
            // BrowserController methods at the end of the class.
            BrowserChromeClient webChromeClient = new BrowserChromeClient();
            webChromeClient.setUIController(this);

            BrowserWebViewClient wvc = new BrowserWebViewClient();
            wvc.setUIController(this);
            webView.setWebChromeClient(webChromeClient);
            webView.setWebViewClient(wvc);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            webContainer.addView(webView, layoutParams);
        }

        // Must follow WebView creation, because loadHomePage calls webView.loadUrl.
        loadHomePage();

        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // see the load_fullscreen_ad action. The matching show action is sent when the user
        // confirms exit.
        Intent loadFullscreenAdIntent = new Intent("load_fullscreen_ad");
        try {
            LocalBroadcastManager.getInstance(this).sendBroadcast(loadFullscreenAdIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Destroys the WebView after BaseActivity's own cleanup has run.
        webView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back press is consumed on key down and turned into an exit dialog. The page is
        // paused while the dialog shows and resumed when it is dismissed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.exit_flash_title);

            builder.setPositiveButton(R.string.exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    // Requests the fullscreen ad through a local broadcast, then closes the
                    // browser.
                    Intent showFullscreenIntent = new Intent("show_fullscreen_ad");
                    try {
                        LocalBroadcastManager.getInstance(BrowserActivity.this).sendBroadcast(showFullscreenIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    BrowserActivity.this.finish();
                }
            });
            // Cancel resumes the page directly, and the dismiss listener below resumes it too, so
            // each way of closing the dialog restarts the WebView.
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    webView.onResume();
                }
            });

            View dialogLayout = LayoutInflater.from(this).inflate(R.layout.exit_browser_menu, null);
            builder.setCustomView(dialogLayout);
            final CustomDialog exitDialog = builder.create();
            exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    webView.onResume();
                }
            });

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int id = v.getId();
                    // The fullscreen item flips the current mode; any click handled here closes
                    // the dialog afterwards.
                    if (id == R.id.menu_enter_exit_fullscreen) {
                        if (fullscreen) {
                            setFullscreen(false);
                        } else {
                            setFullscreen(true);
                        }
                    }
                    exitDialog.dismiss();
                }
            };
            dialogLayout.findViewById(R.id.menu_enter_exit_fullscreen).setOnClickListener(listener);
            // Any exception from show is swallowed, and the WebView is paused either way.
            try {
                exitDialog.show();
            } catch (Exception e) {
            }
            webView.onPause();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Runs navigateBack only for a tracked, uncanceled back release; the back key-up
                // is consumed in every case.
                if (event.isTracking() && !event.isCanceled()) {
                    navigateBack();
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        webView.onResume();

        // Refreshes the search prefix and re-applies the user agent so changes made in the
        // settings screen take effect on return.
        searchTitleBar.updateSearchPrefix();
        if (userAgentMode != appSettings.getUserAgent()) {
            userAgentMode = appSettings.getUserAgent();
            if (userAgentMode == 0) {
                webView.getSettings().setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.116 Safari/537.36");
            } else {
                webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; U; Android 4.4; en-us; Nexus 4 Build/JOP24G) AppleWebKit/534.30 (KHTML, like Gecko) Version/4.0 Mobile Safari/534.30");
            }
        }
    }

    /**
     * Leaves fullscreen first, then steps back in history if it can and schedules a TitleUpdater
     * one second later. Returns true if either happened; for example, it returns false with no
     * history and fullscreen off. The UI refresh is scheduled in every case.
     */
    private boolean navigateBack() {
        boolean result = false;
        if (fullscreen) {
            // exit full screen first
            setFullscreen(false);
            result = true;
        }

        if (webView.canGoBack()) {
            webView.goBack();
            handler.postDelayed(new TitleUpdater(this), 1000);
            result = true;
        }

        refreshUi(true);
        return result;
    }

    private void loadHomePage() {
        String url = "https://www.google.com/";
        // Type 0 uses the user's stored homepage and types 1 and 2 pick fixed search pages. Any
        // other value keeps the default, which matches type 1.
        switch (appSettings.getHomepageType()) {
            case 0:
                url = appSettings.getHomepage();
                break;
            case 1:
                url = "https://www.google.com/";
                break;
            case 2:
                url = "https://www.baidu.com/";
                break;
            default:
                break;
        }

        webView.loadUrl(url);
    }

    /**
     * Only carries posted Runnables; handleMessage ignores every message.
     */
    private static final class MessageHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
        }
    }

    /**
     * The bottom bar's menu button loads the home page rather than opening a menu.
     */
    static void openMenu(BrowserActivity activity) {
        activity.loadHomePage();
    }

    /**
     * Uses the loading flag kept by updateProgress: mid-load the button stops the page, otherwise
     * it reloads.
     */
    static void refreshOrStop(BrowserActivity activity) {
        if (activity.loading) {
            activity.webView.stopLoading();
        } else {
            activity.webView.reload();
        }
    }

    /**
     * Mirrors navigateBack for the forward button but returns nothing.
     */
    static void goForward(BrowserActivity activity) {
        if (activity.fullscreen) {
            activity.setFullscreen(false);
        }
        if (activity.webView.canGoForward()) {
            activity.webView.goForward();
            activity.handler.postDelayed(new TitleUpdater(activity), 1000);
        }
        activity.refreshUi(true);
    }

    /**
     * true posts a PageLoadRunnable after 200 ms. false updates the bottom bar's navigation state
     * right away with the current fullscreen flag.
     */
    private void refreshUi(boolean immediate) {
        if (immediate) {
            handler.postDelayed(new PageLoadRunnable(this), 200);
        } else {
            bottomMenuBar.updateNavigationState(webView, false, fullscreen);
        }
    }

    /**
     * Bars are hidden whenever fullscreen is on, but the window's FLAG_FULLSCREEN is set only when
     * the settings also enable it. For example, fullscreen on with the setting off hides both bars
     * yet keeps the status bar.
     */
    public void setFullscreen(boolean enabled) {
        fullscreen = enabled;
        refreshUi(true);
        if (fullscreen) {
            searchTitleBar.setVisibility(View.GONE);
            bottomMenuBar.setVisibility(View.GONE);
        } else {
            searchTitleBar.setVisibility(View.VISIBLE);
            bottomMenuBar.setVisibility(View.VISIBLE);
        }

        boolean fullscreenEnabled = appSettings.isFullscreenEnabled();
        if (fullscreen && fullscreenEnabled) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // Clears FLAG_FULLSCREEN through the window attributes and also drops
            // LAYOUT_NO_LIMITS, so the window is again laid out within the screen.
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void stopPageLoading() {
        webView.stopLoading();
    }

    /**
     * Receives page progress from 0 to 100, and the bottom bar is refreshed only when loading
     * flips. For example, 10 sets loading and refreshes, 60 changes nothing, and 100 clears it and
     * refreshes again.
     */
    @Override
    public void updateProgress(int progress) {
        searchTitleBar.setProgress(progress);
        bottomMenuBar.setProgress(progress);

        if (progress == 100) {
            if (loading) {
                loading = false;
                refreshUi(false);
            }
        } else {
            if (!loading) {
                loading = true;
                refreshUi(false);
            }
        }
    }

    @Override
    public void setSearchText(String text) {
        searchTitleBar.setSearchText(text);
    }

    @Override
    public String getPageTitle() {
        return webView.getTitle();
    }

    @Override
    public String getPageUrl() {
        return webView.getUrl();
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}

/*
 * Builds the browser's top bar: a title row with a search field, a settings button and a thin
 * progress strip along its bottom edge, placed inside this vertical layout. While it is unfocused,
 * the search field shows the page title. While it is focused, it shows the page URL. Enter or an
 * editor action hides the keyboard and passes the field's text through getSearchText to search,
 * which asks the activity to stop the current page and load a URL. The URL prefix comes from the
 * search engine setting and is read only by updateSearchPrefix. Clicks on the settings button are
 * forwarded to whatever callback setClickCallBack stored.
 */
package com.brironia.swfplayer.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.prefs.SettingsPrefs;
import app.view.ViewFilter;

import com.brironia.swfplayer.BrowserActivity;
import com.brironia.swfplayer.R;
import com.brironia.swfplayer.utils.DensityUtils;
import com.brironia.swfplayer.utils.UrlUtils;

public final class BrowserTitleBar extends LinearLayout implements View.OnClickListener {
    private BrowserActivity activity;
    private ProgressView progressView;
    private ViewFilter clickCallback;
    private RelativeLayout titleBar;
    private AutoCompleteTextView searchInput;
    private String searchUrlPrefix;
    private ImageView settingsButton;

    public BrowserTitleBar(BrowserActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(LinearLayout.VERTICAL);
        titleBar = (RelativeLayout) LayoutInflater
                .from(activity).inflate(R.layout.browser_titlebar, this, false);
        int height = activity.getResources()
                .getDimensionPixelSize(R.dimen.title_bar_heigh);
        // The child views are looked up only after this add, because findViewById searches this
        // view's own tree.
        addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        searchInput = findViewById(R.id.search);
        progressView = new ProgressView(activity);
        RelativeLayout.LayoutParams progressViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getFourDp());
        // Aligned to the bottom of the title row, so the strip lies along its lower edge within
        // the fixed bar height.
        progressViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleBar.addView(progressView, progressViewLayout);
        // The strip starts hidden, and only setProgress shows it again.
        progressView.setVisibility(View.INVISIBLE);
        settingsButton = findViewById(R.id.titlebar_settings);
        settingsButton.setImageResource(R.drawable.settings);
        // One listener object handles keys, focus changes and editor actions, so all of them reach
        // the same search call.
        SearchInputListener searchInputListener = new SearchInputListener();
        searchInput.setOnKeyListener(searchInputListener);
        searchInput.setOnFocusChangeListener(searchInputListener);
        searchInput.setOnEditorActionListener(searchInputListener);
        setBackgroundColor(getResources().getColor(R.color.main_bg_color));
        if (progressView !=null){
            progressView.setHeight(DensityUtils.getFourDp());
            progressView.applyTheme();
        }
        settingsButton.setOnClickListener(this);
        // The prefix is filled in here so that search has a prefix even if the engine setting
        // never changes.
        updateSearchPrefix();
    }

    public final void search(@Nullable String userInput) {
        // A whitespace-only input passes this check and reaches normalizeUrl as an empty string
        // after the trim below.
        if (TextUtils.isEmpty(userInput)) {
            return;
        }
        // The prefix plus a %s placeholder is handed to normalizeUrl as the template for the
        // trimmed input.
        String searchUrl = searchUrlPrefix + "%s";
        String key = userInput.trim();
        // The current load is stopped before the new URL is requested.
        activity.stopPageLoading();
        activity.loadUrl(UrlUtils.normalizeUrl(key, searchUrl));
    }

    public final void updateSearchPrefix() {
        // Engine 0 and 1 each set a prefix, and any other value leaves searchUrlPrefix as it was.
        int currentEngine = SettingsPrefs.getInstance().getSearchEngine();
        switch (currentEngine) {
            case 0:
                searchUrlPrefix = "https://www.google.com/search?client=sampleapp&ie=UTF-8&oe=UTF-8&q=";
                break;
            case 1:
                searchUrlPrefix = "https://www.baidu.com/s?wd=";
                break;
        }
    }

    public final void showPageTitle() {
        // Skipped while the field has focus, so the URL the user is editing is not overwritten.
        // onFocusChange calls this once focus leaves.
        if (searchInput != null && !searchInput.hasFocus()) {
            if (TextUtils.isEmpty(activity.getPageTitle())) {
                setSearchText(activity.getString(R.string.untitled));
            } else {
                setSearchText(activity.getPageTitle());
            }
        }
    }

    public String getSearchText() {
        String searchString = searchInput.getText().toString();
        // Empty text becomes null, and search returns early on null.
        if (TextUtils.isEmpty(searchString)) {
            return null;
        }
        return searchString;
    }

    @Override
    public final void onClick(View v) {
        // Only the settings button registers this listener. Without a callback, the click is
        // ignored.
        if (clickCallback != null) {
            clickCallback.accept(v);
        }
    }

    public void setClickCallBack(ViewFilter callback) {
        clickCallback = callback;
    }

    public void setProgress(int value) {
        // For example, setProgress(40) makes the strip visible and aims it at 40. Then
        // setProgress(100) sets the target to 100 and hides the strip at once.
        if (value >= 100) {
            if (progressView != null) {
                progressView.setTargetProgress(value);
                progressView.setVisibility(View.INVISIBLE);
            }
        } else if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
            progressView.setTargetProgress(value);
        }

    }

    public void setSearchText(String text) {
        searchInput.setText(text);
    }

    private final class SearchInputListener implements View.OnKeyListener, TextView.OnEditorActionListener, View.OnFocusChangeListener {
        SearchInputListener() {
        }

        @Override
        public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Any of these five IME actions, or an Enter key event, starts a search. Returning
            // true tells the editor that the action was handled.
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_SEND
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                search(getSearchText());
                return true;
            }
            return false;
        }

        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            // On focus loss the field no longer has focus, so showPageTitle's check passes and the
            // title returns.
            if (!hasFocus) {
                showPageTitle();
            } else {
                // On focus gain the URL replaces the title and is selected, so typing replaces it.
                String url = activity.getPageUrl();
                setSearchText(url);
                ((AutoCompleteTextView) v).selectAll();
                searchInput.selectAll();
            }

            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (hasFocus) {
                // Restarting input lets the keyboard pick up the text that was just set.
                imm.restartInput(searchInput);
            } else {
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
            }
        }

        @Override
        public final boolean onKey(View v, int keyCode, KeyEvent event) {
            // Returning true consumes Enter, and all other keys pass through. Only the key-down
            // searches, so one press loads once.
            if (keyCode != KeyEvent.KEYCODE_ENTER) {
                return false;
            } else {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                    search(getSearchText());
                }
                return true;
            }
        }
    }

}

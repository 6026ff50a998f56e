/*
 * Shows the privacy-policy page from the app's assets in a WebView with JavaScript enabled.
 * Tapping the title bar's back control closes the screen.
 */
package com.brironia.swfplayer;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.brironia.swfplayer.view.CustomTitleView;

public class PrivacyPolicy extends BaseActivity implements View.OnClickListener {
    private WebView webView;

    @Override
    public final void onClick(View v) {
        // Clicks from any view other than the title text are ignored.
        if (v.getId() == R.id.customtitleview_titletext) {
            finish();
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privacy_policy);
        ((CustomTitleView) findViewById(R.id.titlebar)).setOnBackClickListener(this);
        this.webView = (WebView) findViewById(R.id.privacy_webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The page is read from the APK assets folder, so no network access is needed to show it.
        this.webView.loadUrl("file:///android_asset/web/privacypolicy.htm");
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }
}

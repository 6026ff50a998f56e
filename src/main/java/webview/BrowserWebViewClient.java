/*
 * Keeps link navigation in the same WebView and shows the page title when a load finishes. It
 * leaves fullscreen at that point and replaces failed loads with the error page.
 */
package webview;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brironia.swfplayer.BrowserActivity;

import app.view.BrowserController;

public final class BrowserWebViewClient extends WebViewClient {
    private BrowserController uiController;

    /**
     * Must be set before a page finishes loading; onPageFinished also casts it to BrowserActivity,
     * so only that type works there.
     */
    public void setUIController(BrowserController browserController) {
        this.uiController = browserController;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Other URLs are loaded in this WebView and default handling is cancelled; about: and
        // javascript: URLs return false, so the WebView handles them itself.
        if (!url.startsWith("about:") && !url.startsWith("javascript:")) {
            webView.loadUrl(url);
            return true;
        }
        return false;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String url) {
        this.uiController.setSearchText(webView.getTitle());
        ((BrowserActivity) this.uiController).setFullscreen(false);
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        try {
            // Failures while building the error page are logged so they do not escape the WebView
            // callback.
            ErrorPageLoader.loadErrorPage(webView.getContext(), webView, failingUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
    }
}

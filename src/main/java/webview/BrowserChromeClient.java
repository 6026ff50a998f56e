/*
 * Passes WebView load progress and page titles to the BrowserController given through
 * setUIController, and swallows console messages.
 */
package webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.view.BrowserController;

public final class BrowserChromeClient extends WebChromeClient {
    private BrowserController uiController;

    /**
     * Must be called before the WebView reports progress or a title, since both callbacks use
     * uiController without a null check.
     */
    public void setUIController(BrowserController browserController) {
        this.uiController = browserController;
    }

    @Override // android.webkit.WebChromeClient
    public void onProgressChanged(WebView webView, int progress) {
        this.uiController.updateProgress(progress);
    }

    @Override // android.webkit.WebChromeClient
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.message();
        consoleMessage.lineNumber();
        // Returning true marks the message as handled, so the WebView does not log it.
        return true;
    }

    @Override // android.webkit.WebChromeClient
    public void onReceivedTitle(WebView webView, String title) {
        this.uiController.setSearchText(title);
    }
}

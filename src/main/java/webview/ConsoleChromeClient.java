/*
 * Swallows page console messages by reporting each one as handled without logging it.
 */
package webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class ConsoleChromeClient extends WebChromeClient {
    
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        consoleMessage.message();
        return true;
    }
}

/*
 * Shows an error page in a WebView after a failed load. The asset error_page.htm is read once into
 * a static cache. Its placeholders are filled with the localized title, message and refresh-button
 * text. The page is then loaded with the failing URL as both base and history URL.
 */
package webview;

import android.content.Context;
import android.content.res.Resources;
import android.webkit.WebView;

import com.brironia.swf.play.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class ErrorPageLoader {

    // Error page template read once from the assets
    private static String cachedTemplate;

    public static void loadErrorPage(Context context, WebView webView, String failingUrl) {
        if (context == null || webView == null) {
            return;
        }
        try {
            // Only a successful read fills the cache; if reading fails, the template stays unset
            // and is read again on the next call.
            if (cachedTemplate == null) {
                InputStream inputStream = context.getResources().getAssets().open("error_page.htm");
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                String template = null;
                try {
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read == -1) {
                            break;
                        } else {
                            byteArrayOutputStream.write(buffer, 0, read);
                        }
                    }
                    // Both streams are closed only when the read loop completes; after an
                    // IOException the partial bytes are dropped.
                    byteArrayOutputStream.close();
                    inputStream.close();
                    // Decodes the bytes with the platform default charset.
                    template = byteArrayOutputStream.toString();
                } catch (IOException ignored) {
                }
                cachedTemplate = template;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String page = cachedTemplate;
        // With no Resources, the map stays empty and the template is loaded with its placeholders
        // unchanged.
        HashMap<String, String> arguments = new HashMap<>();
        Resources resources = context.getResources();
        if (resources != null) {
            arguments.put("ERROR_TITLE", resources.getString(R.string.oops_title));
            arguments.put("ERROR_DESC", resources.getString(R.string.oops_msg));
            arguments.put("ERROR_REFRESH_BTN", resources.getString(R.string.refresh));
        }
        // Placeholders in the template have the form $ARG_<KEY>$
        for (Map.Entry<String, String> entry : arguments.entrySet()) {
            page = page.replace("$ARG_" + entry.getKey() + "$", entry.getValue());
        }
        // Passing failingUrl as the history URL puts the error page in the failed page's place for
        // back navigation, and relative links resolve against it.
        webView.loadDataWithBaseURL(failingUrl, page, "text/html", "utf-8", failingUrl);
    }
}

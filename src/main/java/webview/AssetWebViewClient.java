/*
 * Serves requests to the fake origin without the network. Paths under its assets prefix are read
 * from the app's bundled assets. Any other path is taken as an absolute file path and served only
 * when it resolves inside the folder given at construction. All navigation is blocked, and
 * anything not served here falls through to default handling.
 */
package webview;

import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLDecoder;

public final class AssetWebViewClient extends WebViewClient {
    // Local files are served only from inside this folder, the played SWF's own.
    private final File folder;

    public AssetWebViewClient(File folder) {
        this.folder = folder;
    }

    private static String mimeTypeOf(String path) {
        String lowerCase = path.toLowerCase();
        // Matches the extension case-insensitively; anything unrecognised, such as .htm or .png,
        // is labelled text/html.
        return lowerCase.endsWith(".js") ? "application/javascript" : lowerCase.endsWith(".swf") ? "application/x-shockwave-flash" : lowerCase.endsWith(".wasm") ? "application/wasm" : lowerCase.endsWith(".css") ? "text/css" : "text/html";
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Returning true cancels every navigation, so the page never leaves the content it was
        // loaded with.
        return true;
    }

    // Serves the fake flashplayer.com origin from the app assets or from files in the SWF's folder
    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        InputStream inputStream;
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http://flashplayer.com/assets/")) {
                    // The prefix is removed and the rest is URL-decoded, so %20 in the request
                    // becomes a space in the asset name.
                    String assetPath = URLDecoder.decode(url.replace("http://flashplayer.com/assets/", ""), "utf-8");
                    inputStream = webView.getContext().getAssets().open(assetPath);
                    return new WebResourceResponse(mimeTypeOf(assetPath), "UTF-8", inputStream);
                }
                // Tested after the assets prefix, so asset requests never reach the file branch.
                if (url.startsWith("http://flashplayer.com")) {
                    // Whatever follows the host is used as the file path; for example, the host
                    // followed by /sdcard/game/main.js reads /sdcard/game/main.js.
                    String filePath = URLDecoder.decode(url.replace("http://flashplayer.com", ""), "utf-8");
                    File file = new File(filePath);
                    // Canonical paths resolve .. and symlinks, and the added separator stops a
                    // sibling such as folder2 from matching folder's prefix.
                    if (file.exists() && file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator)) {
                        inputStream = new FileInputStream(file);
                        return new WebResourceResponse(mimeTypeOf(filePath), "UTF-8", inputStream);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldInterceptRequest(webView, url);
    }
}

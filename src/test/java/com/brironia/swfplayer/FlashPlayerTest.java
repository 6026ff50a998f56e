/*
 * Exercises FlashPlayerActivity with the web-view engine. play() builds the player intent from
 * SwfUtils with a path extra and starts the activity. serve() calls the installed
 * AssetWebViewClient the way the page would request a URL. The tests check the generated HTML
 * page, the bytes and MIME types served for the game file and the bundled player assets, the
 * display settings taken from SettingsPrefs, and the back-key dialog with its effect on history.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.prefs.SettingsPrefs;
import com.brironia.swfplayer.adapter.HistoryBrowserAdapter;
import com.brironia.swfplayer.utils.SwfUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;

import history.HistoryDatabase;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import webview.AssetWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class FlashPlayerTest {
    /**
     * Counts onPause and onResume calls so the test can see the back dialog pausing and resuming
     * the player.
     */
    static class CountingWebView extends WebView {
        int pauses, resumes;
        CountingWebView(Context context) { super(context); }
        @Override public void onPause() { pauses++; super.onPause(); }
        @Override public void onResume() { resumes++; super.onResume(); }
    }

    @Before
    public void setUp() throws Exception {
        // Nulls the private static instance so no database left by an earlier test is carried into
        // this one; the history count checked at the end then starts from zero.
        Field f = HistoryDatabase.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        // Engine 1 is the one that maps to FlashPlayerActivity, matching the activity play()
        // builds.
        SettingsPrefs.getInstance().setFlashEngine(1);
    }

    /**
     * Reads the whole stream in 8 KB chunks until read returns -1, then closes it; used both for
     * served responses and for asset files.
     */
    static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private FlashPlayerActivity play(String path) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = SwfUtils.getPlayerIntent(main).putExtra("path", path);
        return Robolectric.buildActivity(FlashPlayerActivity.class, intent).setup().get();
    }

    private WebResourceResponse serve(WebView webView, String url) {
        return shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, url);
    }

    private void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void playsFileWithSettingsAndBackDialog() throws Exception {
        SettingsPrefs prefs = SettingsPrefs.getInstance();
        prefs.setFlashBgColor(1);
        prefs.setFlashOrientation(2);
        prefs.setFullscreenEnabled(true);
        // The space and plus in the name check URL encoding: .../my game+1.swf must appear in the
        // page as .../my%20game%2B1.swf.
        File swf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my game+1.swf");
        // The content only has to round-trip: the served response is compared byte for byte with
        // what is written here.
        byte[] bytes = {'F', 'W', 'S', 9, 1, 2, 3};
        FileOutputStream out = new FileOutputStream(swf);
        out.write(bytes);
        out.close();
        FlashPlayerActivity activity = play(swf.getAbsolutePath());

        ShadowWebView web = shadowOf(activity.webView);
        assertTrue(web.getWebViewClient() instanceof AssetWebViewClient);
        ShadowWebView.LoadDataWithBaseURL page = web.getLastLoadDataWithBaseURL();
        String url = "http://flashplayer.com" + swf.getAbsolutePath().replace(" ", "%20").replace("+", "%2B");
        assertTrue(page.data.contains("\"" + url + "\""));
        assertTrue(page.data.contains("src=\"ruffle/ruffle.js\""));
        WebResourceResponse response = serve(activity.webView, url);
        assertArrayEquals(bytes, read(response.getData()));
        assertEquals("application/x-shockwave-flash", response.getMimeType());
        // The cache file exists, yet the request must get null, so existing on disk alone does not
        // make a path servable.
        File outside = new File(RuntimeEnvironment.getApplication().getCacheDir(), "private.txt");
        new FileOutputStream(outside).close();
        assertNull(serve(activity.webView, "http://flashplayer.com" + outside.getAbsolutePath()));
        // Each file in the ruffle asset folder must be served unchanged at the page's base URL
        // plus ruffle/, and .wasm files must carry application/wasm. The length check after the
        // loop keeps it from passing on an empty folder.
        for (String name : activity.getAssets().list("ruffle")) {
            response = serve(activity.webView, page.baseUrl + "ruffle/" + name);
            assertArrayEquals(read(activity.getAssets().open("ruffle/" + name)), read(response.getData()));
            assertTrue(!name.endsWith(".wasm") || "application/wasm".equals(response.getMimeType()));
        }
        assertTrue(activity.getAssets().list("ruffle").length >= 3);

        // Background 1 gives black, orientation 2 gives landscape, and fullscreen sets
        // immersive-sticky and hide-navigation; only those two flag bits are compared.
        assertEquals(Color.BLACK, web.getBackgroundColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(activity.fullscreenMode);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

        // The activity's webView field is swapped for the counting view so the dialog's pause and
        // resume calls land on it.
        CountingWebView counting = new CountingWebView(activity);
        activity.webView = counting;
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back is consumed and opens a dialog that pauses the player exactly once; the negative
        // button closes it, resumes, and leaves the activity running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, counting.pauses);
        click(R.id.negativeButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(counting.resumes > 0);
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The reload button closes the dialog and loads the page again, with the same encoded URL,
        // into the current web view.
        click(R.id.menu_reload);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(counting).getLastLoadDataWithBaseURL().data.contains("\"" + url + "\""));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The positive button finishes the activity and records one history entry holding the
        // unencoded absolute path.
        click(R.id.positiveButton);
        assertTrue(activity.isFinishing());
        HistoryBrowserAdapter history = new HistoryBrowserAdapter(activity);
        assertEquals(1, history.getAllHistory().size());
        assertEquals(swf.getAbsolutePath(), history.getAllHistory().get(0).path);
    }

    @Test
    public void playsSampleAssetOnWhiteByDefault() throws Exception {
        SettingsPrefs prefs = SettingsPrefs.getInstance();
        prefs.setFlashBgColor(0);
        prefs.setFlashOrientation(0);
        prefs.setFullscreenEnabled(false);
        // A relative path is treated as an asset, so samples/red.swf is served under
        // /assets/samples/red.swf with the asset's own bytes. Background 0 gives white,
        // orientation 0 unspecified, and fullscreen stays off.
        FlashPlayerActivity activity = play("samples/red.swf");
        String url = "http://flashplayer.com/assets/samples/red.swf";
        assertTrue(shadowOf(activity.webView).getLastLoadDataWithBaseURL().data.contains("\"" + url + "\""));
        assertArrayEquals(read(activity.getAssets().open("samples/red.swf")),
                read(serve(activity.webView, url).getData()));
        assertEquals(Color.WHITE, shadowOf(activity.webView).getBackgroundColor());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(activity.fullscreenMode);
    }
}

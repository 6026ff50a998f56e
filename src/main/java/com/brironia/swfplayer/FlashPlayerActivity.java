/*
 * Reads the orientation, fullscreen and background settings, builds a WebView with JavaScript on,
 * and loads the player page with the SWF address filled in. The activity owns the WebView: the
 * view pauses, resumes and is destroyed with the activity. Back raises an exit dialog whose
 * buttons, dismissal and reload item are handled by listener classes that are given this activity.
 * In fullscreen mode the immersive flags are applied again on every resume.
 */
package com.brironia.swfplayer;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.prefs.SettingsPrefs;
import com.brironia.swfplayer.view.CustomDialog;
import webview.AssetWebViewClient;
import webview.ConsoleChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

/**
 * Plays the SWF named by the "path" extra in a WebView, through the player page in the assets.
 * AssetWebViewClient serves the page's files and the SWF (with the files of its folder) from the
 * fake flashplayer.com origin.
 */
public class FlashPlayerActivity extends BaseActivity {
	WebView webView;
	String filePath;
	boolean fullscreenMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The path extra must be present: a null path makes new File(filePath) throw while the
		// client is being built.
		filePath = getIntent().getStringExtra("path");
		SettingsPrefs settings = SettingsPrefs.getInstance();

		// Orientation 0 follows the sensor, 1 is portrait and 2 landscape.
		switch (settings.getFlashOrientation()) {
			case 1:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case 2:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			default:
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
				break;
		}
		// Read once here; onResume and the back dialog use the stored value, so a settings change
		// takes effect only in a new activity.
		fullscreenMode = settings.isFullscreenEnabled();

		webView = new WebView(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// For a bare file name with no folder part getParentFile returns null, and the client
		// receives that null.
		webView.setWebViewClient(new AssetWebViewClient(new File(filePath).getParentFile()));
		webView.setWebChromeClient(new ConsoleChromeClient());
		// Background 0 is white, any other value black.
		webView.setBackgroundColor(settings.getFlashBgColor() == 0 ? Color.WHITE : Color.BLACK);
		setContentView(webView);

		loadPlayer();
	}

	/**
	 * Loads the player page with the SWF's address filled in: an absolute path is served as a
	 * file, a relative one (such as "samples/a.swf") as an asset.
	 */
	void loadPlayer() {
		String swfUrl = filePath.startsWith("/")
				? "http://flashplayer.com" + Uri.encode(filePath, "/")
				: "http://flashplayer.com/assets/" + Uri.encode(filePath, "/");
		String page = "";
		try {
			InputStream inputStream = getAssets().open("player.htm");
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int read;
			while ((read = inputStream.read(buffer)) != -1) {
				byteArrayOutputStream.write(buffer, 0, read);
			}
			inputStream.close();
			page = byteArrayOutputStream.toString("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The hex colour follows the same rule as the WebView background, so the page and the view
		// match.
		page = page.replace("$ARG_SWF_URL$", swfUrl)
				.replace("$ARG_BGCOLOR$", SettingsPrefs.getInstance().getFlashBgColor() == 0 ? "#ffffff" : "#000000");
		// The page's base is the assets address, so its relative script paths are served from the
		// assets too.
		webView.loadDataWithBaseURL("http://flashplayer.com/assets/", page, "text/html", "utf-8", null);
	}

	/**
	 * Hides the status and navigation bars; the LAYOUT flags lay the content out as if the bars
	 * were hidden, so revealing them with a swipe does not resize the WebView.
	 */
	static void enterImmersiveMode(FlashPlayerActivity activity) {
		activity.getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks before leaving; the WebView is paused while the dialog is up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			CustomDialog.Builder builder = new CustomDialog.Builder(this);
			builder.setTitle(R.string.exit_flash_title);
			builder.setPositiveButton(R.string.exit, new FlashPlayerExitListener(this));
			builder.setNegativeButton(R.string.cancel, new FlashPlayerResumeListener(this));
			View dialogLayout = LayoutInflater.from(this).inflate(R.layout.exit_flash_menu, null);
			builder.setCustomView(dialogLayout);
			CustomDialog flashDialog = builder.create();
			flashDialog.setOnDismissListener(new FlashPlayerDismissListener(this));
			dialogLayout.findViewById(R.id.menu_reload).setOnClickListener(new ReloadClickListener(this, flashDialog));
			if (fullscreenMode) {
				// Attached only when fullscreenMode is set, so in normal mode the dialog gets no
				// visibility listener.
				flashDialog.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new FullscreenUiListener(flashDialog));
			}
			try {
				flashDialog.show();
			} catch (Exception e) {
			}
			// The WebView is paused even if show threw, and returning true keeps the press away
			// from the default back handling that would close the activity.
			webView.onPause();
			return true;
		}
		// Other keys, and back events with other actions, get the default behaviour.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing the WebView with the activity halts the player page while the screen is hidden.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
		if (fullscreenMode) {
			enterImmersiveMode(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}
}

/*
 * Keeps a dialog fullscreen: every time system UI visibility changes, it reapplies the
 * immersive-sticky, fullscreen, hide-navigation and stable-layout flags to the dialog window's
 * decor view.
 */
package com.brironia.swfplayer;

import android.app.Dialog;
import android.view.View;

import com.brironia.swfplayer.view.CustomDialog;

final class FullscreenUiListener implements View.OnSystemUiVisibilityChangeListener {
	final Dialog dialog;

	FullscreenUiListener(CustomDialog dialog) {
		this.dialog = dialog;
		}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// The incoming visibility value is not inspected; the same flags are set on every change.
		this.dialog.getWindow().getDecorView()
				.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION 
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
	}
}

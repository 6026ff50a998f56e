/*
 * Runs whenever the player's dialog is dismissed, by any means. It resumes the player's WebView
 * and, when the player is in fullscreen mode, re-enters immersive mode.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;

final class FlashPlayerDismissListener implements DialogInterface.OnDismissListener {
	final FlashPlayerActivity activity;
	FlashPlayerDismissListener(FlashPlayerActivity activity) {
		this.activity = activity;
		}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.activity.webView.onResume();
		if (this.activity.fullscreenMode) {
			FlashPlayerActivity.enterImmersiveMode(this.activity);
			}
	}
}

/*
 * Button handler that closes the dialog and then resumes the player's WebView.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;

final class FlashPlayerResumeListener implements DialogInterface.OnClickListener {
	final FlashPlayerActivity activity;
	FlashPlayerResumeListener(FlashPlayerActivity activity) {
		this.activity = activity;
		}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.activity.webView.onResume();
	}
}

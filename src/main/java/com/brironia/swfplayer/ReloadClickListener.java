/*
 * Click handler for the player's menu dialog. The reload item stops the current WebView load and
 * then reloads the player, and a click on any item closes the dialog.
 */
package com.brironia.swfplayer;

import android.app.Dialog;
import android.view.View;

import com.brironia.swfplayer.view.CustomDialog;

final class ReloadClickListener implements View.OnClickListener {
	final FlashPlayerActivity activity;
	final Dialog dialog;

	ReloadClickListener(FlashPlayerActivity activity, CustomDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
		}

	@Override
	public final void onClick(View v) {
		if (v.getId() == R.id.menu_reload) {
			this.activity.webView.stopLoading();
			this.activity.loadPlayer();
		}
		dialog.dismiss();
	}
}

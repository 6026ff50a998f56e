/*
 * Confirm handler for leaving the Flash player. It dismisses the dialog, broadcasts a local
 * "show_fullscreen_ad" request, records the played path in history with the current time, and
 * finishes the activity.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import history.HistoryDatabase;
import history.HistoryEntry;

final class FlashPlayerExitListener implements DialogInterface.OnClickListener {
	final FlashPlayerActivity activity;
	FlashPlayerExitListener(FlashPlayerActivity activity) {
		this.activity = activity;
		}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent("show_fullscreen_ad");
		// A failed broadcast is only printed, so the history write and finish below still run.
		try {
			LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HistoryDatabase.getInstance(this.activity).addHistory(new HistoryEntry(this.activity.filePath, System.currentTimeMillis()));
		this.activity.finish();
	}
}

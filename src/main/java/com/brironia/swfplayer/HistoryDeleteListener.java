/*
 * Confirm handler for removing a history entry. It deletes the entry's rows from the history
 * table, then reloads the adapter's list and redraws it. Last, it deletes the file itself if the
 * file sits under the app's storage root.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.io.File;

import history.HistoryDatabase;
import history.HistoryEntry;
import storage.PathUtils;

final class HistoryDeleteListener implements DialogInterface.OnClickListener {
	final HistoryBrowserActivity activity;
	final HistoryEntry item;

	HistoryDeleteListener(HistoryBrowserActivity activity, HistoryEntry item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SQLiteOpenHelper helper = HistoryDatabase.getInstance(this.activity);
		SQLiteDatabase database = null;
		try {
			database = helper.getWritableDatabase();
			// Rows are matched on the exact path, so every row with this path is removed. Any
			// exception here is ignored, and the list below is still refreshed.
			database.delete("history", "path=?", new String[]{this.item.path});
		} catch (Exception e) {

		} finally {
			if (database != null && database.isOpen()) {
				database.close();
			}
		}
		this.activity.historyAdapter.updateAllHistory();
		this.activity.historyAdapter.notifyDataSetChanged();
		
		// only files inside the app's own storage are removed from disk
		String storageRoot = PathUtils.getStorageRoot(this.activity);
		// Example: with storage root "/data/app/files", the entry "/data/app/files/game.swf" is
		// also deleted from disk. For "/sdcard/game.swf", only the history row goes.
		if (!TextUtils.isEmpty(item.path) && storageRoot != null) {
			if (item.path.startsWith(storageRoot)) {
				File file = new File(item.path);
				if(file.exists()) {
					try {
						file.delete();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}

/*
 * Opens a tapped history entry in the player. It looks the entry up by list position and rejects,
 * with a toast, an absolute path whose file no longer exists. Otherwise it starts the player
 * intent with the path in the "path" extra.
 */
package com.brironia.swfplayer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.brironia.swfplayer.utils.SwfUtils;

import java.io.File;
import java.util.List;

import history.HistoryEntry;

final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final HistoryBrowserActivity activity;

	HistoryItemClickListener(HistoryBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List<HistoryEntry> historys = this.activity.historyAdapter.getAllHistory();
		// A position past the end of the adapter's current list is ignored.
		if (position < historys.size()) {
			HistoryEntry item = historys.get(position);
			// Only paths beginning with "/" are checked on disk; any other path goes to the player
			// unchecked.
			if (item.path.startsWith("/")) {
				File file = new File(item.path);
				if (!file.exists()) {
					Toast.makeText(this.activity, R.string.file_unavailable, Toast.LENGTH_LONG).show();
					return;
				}
			}
			Intent intent = SwfUtils.getPlayerIntent(this.activity);
			// setFlags replaces, rather than adds to, any flags the intent already carries.
			intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.putExtra("path", item.path);
			// If no activity can handle the intent, the tap does nothing.
			try {
				this.activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {

			}
		}
	}
}

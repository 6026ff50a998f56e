/*
 * A long press on a history row opens a delete-confirmation dialog. OK hands the entry to
 * HistoryDeleteListener, and Cancel just closes the dialog.
 */
package com.brironia.swfplayer;

import android.view.View;
import android.widget.AdapterView;

import com.brironia.swfplayer.view.CustomDialog;
import com.brironia.swfplayer.view.SafeDialog;

import java.util.List;

import history.HistoryEntry;

final class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final HistoryBrowserActivity activity;

	HistoryItemLongClickListener(HistoryBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		List<HistoryEntry> historys = this.activity.historyAdapter.getAllHistory();
		if (position < historys.size()) {
			HistoryEntry item = historys.get(position);
			CustomDialog.Builder builder = new CustomDialog.Builder(activity);
			builder.setTitle(R.string.delete_title);
			builder.setMessage(R.string.delete_history_item_msg);
			builder.setPositiveButton(R.string.Ok, new HistoryDeleteListener(activity, item));
			builder.setNegativeButton(R.string.Cancel, new CancelListener());
			SafeDialog dialog = builder.create();
			// An exception from show is ignored, and the long press then ends without a dialog.
			try {
				dialog.show();
			} catch (Exception e) {

			}
		}
		// Returns true even when the position is out of range, so the long press is always
		// consumed and no regular click follows it.
		return true;
	}
}

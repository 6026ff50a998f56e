/*
 * Lists play history, newest first, from the "history" table of the shared history database. The
 * constructor loads the rows once. updateAllHistory re-reads them but does not notify observers,
 * so callers call notifyDataSetChanged afterwards. Each row shows the file name as its title and
 * the containing directory in the size field.
 */
package com.brironia.swfplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brironia.swfplayer.R;

import java.util.ArrayList;
import java.util.List;

import history.HistoryDatabase;
import history.HistoryEntry;

public class HistoryBrowserAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	private Context mContext = null;
	/**
	 * Replaced rather than refilled by updateAllHistory; getAllHistory hands out this live list.
	 */
	List<HistoryEntry> mHistorylist = new ArrayList<HistoryEntry>(5);

	public HistoryBrowserAdapter(Context context) {
		super();

		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);

		updateAllHistory();
	}

	/**
	 * Text after the last slash, so "/a/b.swf" gives "b.swf" and a path without a slash is
	 * returned whole; a thrown exception, such as a null path, gives "".
	 */
	private String getFileName(String path) {
		String name = "";

		try {
			name = path.substring(path.lastIndexOf("/") + 1);
		} catch (Exception e) {
			name = "";
		}

		return name;
	}

	/**
	 * The path without its trailing file name, for example "/a/" for "/a/a".
	 */
	private String getFilePath(String path) {
		return path.substring(0, path.length() - getFileName(path).length());
	}

	public List<HistoryEntry> getAllHistory() {
		return mHistorylist;
	}

	@Override
	public int getCount() {
		return mHistorylist.size();
	}

	@Override
	public Object getItem(int position) {
		return mHistorylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.history_item,
					parent, false);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.download_icon);
			holder.title = (TextView) convertView.findViewById(R.id.download_title);
			holder.size = (TextView) convertView.findViewById(R.id.download_size);
			holder.resolution = (TextView) convertView.findViewById(R.id.download_resolution);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HistoryEntry entry = mHistorylist.get(position);
		holder.icon.setImageResource(R.drawable.ic_flash);
		holder.title.setText(getFileName(entry.path));
		holder.size.setText(getFilePath(entry.path));
		// History rows have no resolution, so that field of the shared item layout is hidden.
		holder.resolution.setVisibility(View.GONE);

		return convertView;
	}

	public void updateAllHistory() {
		// Clears the old list before the new one is swapped in.
		mHistorylist.clear();

		SQLiteOpenHelper helper = HistoryDatabase.getInstance(mContext);
		ArrayList<HistoryEntry> list = new ArrayList<HistoryEntry>(5);
		Cursor cursor = null;
		SQLiteDatabase database = null;
		try {
			database = helper.getReadableDatabase();
			// All columns, ordered by the time column descending.
			cursor = database.query("history", null, null, null, null, null,
					"time DESC");
			while (cursor.moveToNext()) {
				HistoryEntry entry = new HistoryEntry();
				// If a column is missing or a read fails, the exception is caught and rows read
				// before it are kept.
				entry.path = cursor.getString(cursor.getColumnIndex("path"));
				entry.time = cursor.getLong(cursor.getColumnIndex("time"));
				list.add(entry);
			}
		} catch (Exception e) {
		} finally {
			// Cursor and database are closed only when the database was opened and is still open.
			if (database != null && database.isOpen()) {
				if (cursor != null && !cursor.isClosed()) {
					cursor.close();
				}
				database.close();
			}
		}

		// Assigned after the finally block, so a failed query leaves an empty or partial list
		// rather than the old one.
		mHistorylist = list;
	}

	private static final class ViewHolder {
		ImageView icon;
		TextView title;
		TextView size;
		TextView resolution;
	}
}

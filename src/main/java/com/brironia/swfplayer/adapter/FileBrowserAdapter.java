/*
 * Shows a directory's files in a list, reading and sorting them in a background task and then
 * publishing the result to the adapter. refreshDirectory first tells the listener the list is
 * hidden, then posts a delayed message to a main-looper handler. When the message arrives,
 * doRefreshDirectory lists the directory through the optional filter and sorts the entries. Its
 * completion step stores the array, reports the list visible again and notifies observers. The
 * constructor starts the first refresh, so the adapter is empty until that task finishes.
 */
package com.brironia.swfplayer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import filesort.SortableFile;

import com.brironia.swfplayer.utils.AsyncTask;
import com.brironia.swfplayer.utils.AsyncTaskUtils;
import com.brironia.swfplayer.view.FileItemView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

public class FileBrowserAdapter extends BaseAdapter {
	private static final int MESSAGE_REFRESH_DIRECTORY = 1;
	/**
	 * Delay before a requested refresh runs, so that a burst of requests collapses into one
	 * listing.
	 */
	private static final long DELAY_REFRESH = 200l; // ms

	private ListViewVisibilityListener mListViewVisibilityListener;

	private Context mContext;
	private File mDirectory;
	private File[] mFiles;
	private FileFilter mFileFilter;

	/**
	 * Bound to the main looper, so queued refresh messages are handled on the UI thread whichever
	 * thread called refreshDirectory.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message msg) {
			processMessage(msg);
		}
	};

	public FileBrowserAdapter(Context context, File directory) {
		this(context, directory, null);
	}

	public FileBrowserAdapter(Context context, File directory, FileFilter filter) {
		mContext = context;
		mDirectory = directory;
		mFileFilter = filter;

		refreshDirectory();
	}

	private Context getContext() {
		return mContext;
	}

	/**
	 * Only swaps the directory; the shown list keeps the old files until refreshDirectory is
	 * called.
	 */
	public void setDirectoryFile(File newDirectory) {
		mDirectory = newDirectory;
	}

	public void setOnListViewVisibilityListener(
			ListViewVisibilityListener listener) {
		mListViewVisibilityListener = listener;
	}

	private void processMessage(Message msg) {
		switch (msg.what) {
		case MESSAGE_REFRESH_DIRECTORY:
			doRefreshDirectory();
			break;
		default:
			break;
		}
	}

	/**
	 * Dropping any pending message before posting restarts the delay, so calls at 0 ms and 150 ms
	 * give one refresh at 350 ms rather than two.
	 */
	private void sendDistinctEmptyMessage(int msgId, long delayMillis) {
		if (mHandler.hasMessages(msgId)) {
			mHandler.removeMessages(msgId);
		}
		mHandler.sendEmptyMessageDelayed(msgId, delayMillis);
	}

	/**
	 * Sorts in place through SortableFile wrappers; null or single-entry arrays are left alone and
	 * give false. If the sort throws, nothing is copied back, so the listing order stays and true
	 * is still returned.
	 */
	private boolean sortFiles(File[] files) {
		if (files == null || files.length < 2) {
			return false;
		}
		SortableFile[] sortableFiles = new SortableFile[files.length];

		for (int i = 0; i < files.length; i++) {
			sortableFiles[i] = new SortableFile(files[i]);
		}
		try {
			Arrays.sort(sortableFiles);
			for (int i = 0; i < files.length; i++) {
				files[i] = sortableFiles[i].getFile();
			}
		} catch (Exception e) {
		}

		return true;
	}

	private void doRefreshDirectory() {
		AsyncTaskUtils.execute(new AsyncTask<Void, Void, File[]>() {
			@Override
			protected final File[] doInBackground(Void... params) {
				// listFiles gives null when the directory cannot be listed; sortFiles skips null
				// and getCount then reports zero rows.
				File[] files = mDirectory.listFiles(mFileFilter);
				sortFiles(files);
				return files;
			}

			@Override
			protected final void onPostExecute(File[] result) {
				mFiles = result;
				if (mListViewVisibilityListener != null) {
					mListViewVisibilityListener.onVisibilityChanged(mDirectory,
							true);
				}
				notifyDataSetChanged();
			};
		}, AsyncTaskUtils.Priority.HIGH, new Void[0]);
	}

	@Override
	public int getCount() {
		// mFiles stays null until a refresh completes, and also when listing failed; both show as
		// an empty list.
		return mFiles == null ? 0 : mFiles.length;
	}

	@Override
	public Object getItem(int position) {
		return mFiles == null ? null : mFiles[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mFiles == null) {
			return null;
		}

		// A position past the end returns the given convertView unchanged, which may be null.
		if (position > mFiles.length - 1) {
			return convertView;
		}

		boolean recycled = true;
		if (convertView == null) {
			convertView = new FileItemView(getContext());
			recycled = false;
		}

		File file = mFiles[position];
		final FileItemView itemView = (FileItemView) convertView;
		itemView.bind(file);
		// The theme is reapplied only to reused rows.
		if (recycled) {
			itemView.applyTheme();
		}

		return convertView;
	}

	public interface ListViewVisibilityListener {
		public void onVisibilityChanged(File dir, boolean visible);
	}

	/**
	 * Listener sees hidden now and visible again once doRefreshDirectory publishes the new files.
	 */
	public void refreshDirectory() {
		if (mListViewVisibilityListener != null) {
			mListViewVisibilityListener.onVisibilityChanged(mDirectory, false);
		}
		sendDistinctEmptyMessage(MESSAGE_REFRESH_DIRECTORY, DELAY_REFRESH);
	}
}

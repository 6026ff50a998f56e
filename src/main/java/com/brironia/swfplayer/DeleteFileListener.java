/*
 * Confirm handler for deleting a file from the file browser. It closes the dialog, deletes the
 * captured file, then has the adapter reload the directory so the listing matches what is left on
 * disk.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;

import java.io.File;

final class DeleteFileListener implements DialogInterface.OnClickListener {
	final FileBrowserActivity activity;
	final File file;
	DeleteFileListener(FileBrowserActivity activity, File file) {
		this.activity = activity;
		this.file = file;
		}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.file.delete();
		this.activity.fileAdapter.refreshDirectory();
	}
}

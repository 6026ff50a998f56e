/*
 * Dialog button handler that just dismisses the dialog the button belongs to.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

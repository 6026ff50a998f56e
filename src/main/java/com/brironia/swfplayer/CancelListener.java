/*
 * Dialog button handler that only closes the dialog the button belongs to and changes no other
 * state.
 */
package com.brironia.swfplayer;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

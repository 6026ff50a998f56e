/*
 * Dialog button listener that only dismisses the dialog; the homepage editor uses it for its
 * cancel button.
 */
package app.settings;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    DismissListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

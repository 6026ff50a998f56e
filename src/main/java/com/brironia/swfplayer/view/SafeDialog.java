/*
 * Dialog using the R.style.Dialog theme. Its show and dismiss do nothing when the dialog was built
 * with an Activity that is finishing, and they catch and drop any exception thrown by the base
 * Dialog call.
 */
package com.brironia.swfplayer.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.brironia.swfplayer.R;

public class SafeDialog extends Dialog {
    private Context context;

    public SafeDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    public final void dismiss() {
        // A context that is not an Activity never counts as finishing, so for such a context only
        // the exception catch applies.
        final boolean isFinishing = context instanceof Activity
                && ((Activity) context).isFinishing();
        if (isFinishing) {
            return;
        }

        try {
            super.dismiss();
        } catch(Exception e) {
        }
    }

    @Override
    public final void show() {
        final boolean isFinishing = context instanceof Activity
                && ((Activity) context).isFinishing();
        if (isFinishing) {
            return;
        }
        try {
            super.show();
        } catch(Exception e) {
        }
    }
}

package com.brironia.swfplayer.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brironia.swfplayer.R;

public final class CustomDialog extends SafeDialog {

    /**
     * @param buttonLayout the buttonLayout to set
     */
    protected final void setButtonLayout(View buttonLayout) {
        this.buttonLayout = buttonLayout;
    }

    /**
     * Button row of the dialog, stored by create().
     */
    private View buttonLayout;

    public CustomDialog(Context context) {
        super(context);
    }

    /**
     * Helper class for creating a custom dialog
     */
    public static final class Builder {

        private Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private String message;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        private View customView;

        /**
         * Replaced on every create(); the button listeners read this field when clicked, so they
         * pass the latest dialog.
         */
        CustomDialog dialog;
        View layout;
        private Button positiveButton;
        private Button negativeButton;

        public Builder(Context activity) {
            this.context = activity;
        }

        /**
         * Set the Dialog message from resource
         */
        public final void setMessage(int message) {
            this.message = (String) context.getText(message);
        }

        /**
         * Set a custom content view for the Dialog.
         */
        public final void setCustomView(View v) {
            customView = v;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public final void setPositiveButton(int positiveButtonText, OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public final void setNegativeButton(int negativeButtonText, OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
        }

        /**
         * Creates a {@link CustomDialog} with the arguments supplied to this
         * builder.
         * <p>
         * Calling this method does not display the dialog.
         */
        public final CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            dialog = new CustomDialog(context);
            dialog.setCancelable(true);
            // Inflated without a parent, then set as the dialog content.
            layout = inflater.inflate(R.layout.custom_dialog_layout, null);
            View lineView = layout.findViewById(R.id.line);
            positiveButton = ((Button) layout.findViewById(R.id.positiveButton));
            negativeButton = ((Button) layout.findViewById(R.id.negativeButton));
            dialog.setContentView(layout);
            dialog.setButtonLayout(layout.findViewById(R.id.button_layout));
            ((TextView) layout.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                if (positiveListener != null) {
                    // The listener is not followed by a dismiss; it must close the dialog itself
                    // if needed. Buttons with text but no listener do nothing.
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                // if no confirm button just set the visibility to GONE
                positiveButton.setVisibility(View.GONE);
                // The separator line hides whenever either button is missing.
                lineView.setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        public final void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // if no cancel button just set the visibility to GONE
                negativeButton.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // With both button texts null or empty the whole button row is hidden.
            if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
                layout.findViewById(R.id.button_layout).setVisibility(View.GONE);
            }
            // A message takes precedence; the custom view replaces the content only when no
            // message was set.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            return dialog;
        }

        /**
         * Set the Dialog title from resource
         */
        public final void setTitle(int title) {
            this.title = (String) context.getText(title);
        }
    }
}

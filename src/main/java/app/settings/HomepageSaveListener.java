/*
 * Save-button handler of the homepage edit dialog. An empty URL only shows a failure toast. A
 * non-empty URL shows a success toast, switches the homepage type to 0 (custom) and stores the
 * URL. The dialog is dismissed in both cases.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.brironia.swf.play.R;

final class HomepageSaveListener implements DialogInterface.OnClickListener {
    final WebpageSettingsView settingsView;
    final EditText urlInput;

    HomepageSaveListener(WebpageSettingsView webpageSettingsView, EditText editText) {
        this.settingsView = webpageSettingsView;
        this.urlInput = editText;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String url = this.urlInput.getText().toString();
        // TextUtils.isEmpty counts only a zero-length string as empty, so a URL made of spaces is
        // still saved.
        if (TextUtils.isEmpty(url)) {
            Context context = this.settingsView.context;
            if (context != null) {
                Toast.makeText(context, R.string.save_profile_failed, Toast.LENGTH_LONG).show();
            }
        } else {
            // Toasts are skipped when the view has no context, but the type and URL are still
            // stored.
            Context context = this.settingsView.context;
            if (context != null) {
                Toast.makeText(context, R.string.save_profile_success, Toast.LENGTH_LONG).show();
            }
            this.settingsView.homepageType = 0;
            this.settingsView.setHomepageType(this.settingsView.homepageType);
            this.settingsView.settings.setHomepage(url);
        }
        dialogInterface.dismiss();
    }
}

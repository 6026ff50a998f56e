/*
 * Applies the user-agent choice from the WebpageSettingsView dialog: choose_desktop_rb gives 0 and
 * choose_mobile_rb 1, then setUseragent relabels and stores it and the dialog is dismissed.
 */
package app.settings;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.brironia.swf.play.R;

final class UseragentListener implements RadioGroup.OnCheckedChangeListener {
    final WebpageSettingsView settingsView;
    final Dialog dialog;

    UseragentListener(WebpageSettingsView webpageSettingsView, Dialog dialog) {
        this.settingsView = webpageSettingsView;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Any other id leaves useragent unchanged, so the setter rewrites the current code.
        switch (checkedId) {
            case R.id.choose_desktop_rb:
                this.settingsView.useragent = 0;
                break;
            case R.id.choose_mobile_rb:
                this.settingsView.useragent = 1;
                break;
        }
        this.settingsView.setUseragent(this.settingsView.useragent);
        this.dialog.dismiss();
    }
}

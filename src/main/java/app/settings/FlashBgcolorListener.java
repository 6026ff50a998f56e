/*
 * Applies the background-colour choice from the FlashSettingsView dialog: choose_black_rb maps to
 * 1 and choose_white_rb to 0, setFlashBgcolor applies the value, and the dialog closes.
 */
package app.settings;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.brironia.swf.play.R;

final class FlashBgcolorListener implements RadioGroup.OnCheckedChangeListener {
    final FlashSettingsView settingsView;
    final Dialog dialog;

    FlashBgcolorListener(FlashSettingsView flashSettingsView, Dialog dialog) {
        this.settingsView = flashSettingsView;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // An unmatched id leaves flashBgcolor unchanged, so the setter just rewrites the current
        // value.
        switch (checkedId) {
            case R.id.choose_black_rb:
                this.settingsView.flashBgcolor = 1;
                break;
            case R.id.choose_white_rb:
                this.settingsView.flashBgcolor = 0;
                break;
        }
        this.settingsView.setFlashBgcolor(this.settingsView.flashBgcolor);
        this.dialog.dismiss();
    }
}

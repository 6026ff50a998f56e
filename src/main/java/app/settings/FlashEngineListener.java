/*
 * Applies the engine choice from the FlashSettingsView dialog: choose_native_rb becomes 0 and
 * choose_web_rb 1, then setFlashEngine updates the label and stored setting and the dialog is
 * dismissed.
 */
package app.settings;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.brironia.swf.play.R;

final class FlashEngineListener implements RadioGroup.OnCheckedChangeListener {
    final FlashSettingsView settingsView;
    final Dialog dialog;

    FlashEngineListener(FlashSettingsView flashSettingsView, Dialog dialog) {
        this.settingsView = flashSettingsView;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The field is written first because the setter is passed that same field; any other id
        // re-applies the current value.
        switch (checkedId) {
            case R.id.choose_native_rb:
                this.settingsView.flashEngine = 0;
                break;
            case R.id.choose_web_rb:
                this.settingsView.flashEngine = 1;
                break;
        }
        this.settingsView.setFlashEngine(this.settingsView.flashEngine);
        this.dialog.dismiss();
    }
}

/*
 * Applies the orientation choice from the FlashSettingsView dialog, mapping the checked radio
 * button to the 0/1/2 codes that setFlashOrientation labels and stores, then dismisses the dialog.
 */
package app.settings;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.brironia.swf.play.R;

final class FlashOrientationListener implements RadioGroup.OnCheckedChangeListener {
    final Dialog dialog;
    final FlashSettingsView settingsView;

    FlashOrientationListener(FlashSettingsView flashSettingsView, Dialog dialog) {
        this.settingsView = flashSettingsView;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // choose_auto_rb gives 0, choose_portrait_rb 1 and choose_landscape_rb 2; for example,
        // picking landscape stores 2, shown with R.string.landscape. Other ids keep the previous
        // code.
        if (checkedId != R.id.choose_auto_rb) {
            switch (checkedId) {
                case R.id.choose_landscape_rb:
                    this.settingsView.flashOrientation = 2;
                    break;
                case R.id.choose_portrait_rb:
                    this.settingsView.flashOrientation = 1;
                    break;
            }
        } else {
            this.settingsView.flashOrientation = 0;
        }
        this.settingsView.setFlashOrientation(this.settingsView.flashOrientation);
        this.dialog.dismiss();
    }
}

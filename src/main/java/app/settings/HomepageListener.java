/*
 * Applies a homepage radio choice: choose_google_rb gives type 1 and choose_baidu_rb type 2, then
 * setHomepageType relabels and stores it.
 */
package app.settings;

import android.widget.RadioGroup;

import com.brironia.swf.play.R;

final class HomepageListener implements RadioGroup.OnCheckedChangeListener {
    final WebpageSettingsView settingsView;

    HomepageListener(WebpageSettingsView webpageSettingsView) {
        this.settingsView = webpageSettingsView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // choose_custom_rb is not handled here, so the type is just rewritten;
        // HomepageSaveListener sets type 0 after a URL is saved. The dialog is left open.
        switch (checkedId) {
            case R.id.choose_baidu_rb:
                this.settingsView.homepageType = 2;
                break;
            case R.id.choose_google_rb:
                this.settingsView.homepageType = 1;
                break;
        }
        this.settingsView.setHomepageType(this.settingsView.homepageType);
    }
}

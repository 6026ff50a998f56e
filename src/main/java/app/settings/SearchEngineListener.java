/*
 * Applies the search-engine choice from the WebpageSettingsView dialog: choose_google_rb gives 0
 * and choose_baidu_rb 1, then setSearchEngineType relabels and stores it and the dialog closes.
 */
package app.settings;

import android.app.Dialog;
import android.widget.RadioGroup;

import com.brironia.swf.play.R;

final class SearchEngineListener implements RadioGroup.OnCheckedChangeListener {
    final WebpageSettingsView settingsView;
    final Dialog dialog;

    SearchEngineListener(WebpageSettingsView webpageSettingsView, Dialog dialog) {
        this.settingsView = webpageSettingsView;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // These codes differ from HomepageListener, where choose_google_rb means 1; an unmatched
        // id re-applies the current value.
        switch (checkedId) {
            case R.id.choose_baidu_rb:
                this.settingsView.searchEngineType = 1;
                break;
            case R.id.choose_google_rb:
                this.settingsView.searchEngineType = 0;
                break;
        }
        this.settingsView.setSearchEngineType(this.settingsView.searchEngineType);
        this.dialog.dismiss();
    }
}

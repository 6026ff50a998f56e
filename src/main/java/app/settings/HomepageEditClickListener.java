/*
 * Click listener on the custom homepage radio button that opens the homepage edit dialog for its
 * WebpageSettingsView.
 */
package app.settings;

import android.view.View;

final class HomepageEditClickListener implements View.OnClickListener {
    final WebpageSettingsView settingsView;

    HomepageEditClickListener(WebpageSettingsView webpageSettingsView) {
        this.settingsView = webpageSettingsView;
    }

    @Override
    public final void onClick(View view) {
        WebpageSettingsView.showHomepageEditDialog(this.settingsView);
    }
}

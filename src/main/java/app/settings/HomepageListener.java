package app.settings;

import android.widget.RadioGroup;

import com.brironia.swf.play.R;

/**
 * Google is 1 and Baidu is 2. Custom (0) is set only by HomepageSaveListener after a non-empty
 * save; checking custom here just writes back the current type.
 */
final class HomepageListener implements RadioGroup.OnCheckedChangeListener {
    final WebpageSettingsView homepageView;

    HomepageListener(WebpageSettingsView webpageSettingsView) {
        this.homepageView = webpageSettingsView;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.choose_baidu_rb:
                this.homepageView.homepageType = 2;
                break;
            case R.id.choose_google_rb:
                this.homepageView.homepageType = 1;
                break;
        }
        WebpageSettingsView webpageSettingsView = this.homepageView;
        webpageSettingsView.setHomepageType(webpageSettingsView.homepageType);
    }
}

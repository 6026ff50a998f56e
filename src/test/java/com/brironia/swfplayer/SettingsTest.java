/*
 * Robolectric tests of the settings, about and privacy screens, reached from the home screen by
 * tapping entries as a user would. setUp writes known values into the SettingsPrefs singleton,
 * which outlives activities, so each test starts from the same stored choices. Tests pick options
 * in dialogs and check both the stored value and the label on the settings row. follow and
 * fromMain turn a tap into a built activity, pick opens a row's dialog and taps one choice, and
 * assertClosesOnTitle checks that tapping the title finishes the screen.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.SettingsPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SettingsPrefs prefs;
    private Activity activity;

    @Before
    public void setUp() {
        // Every value is set, even ones a test changes later, so no choice carries over from
        // another test through the singleton; the stored homepage is what the custom-address field
        // must show prefilled.
        prefs = SettingsPrefs.getInstance();
        prefs.setFlashEngine(0);
        prefs.setFlashBgColor(0);
        prefs.setFlashOrientation(0);
        prefs.setHomepageType(1);
        prefs.setHomepage("https://old.example/");
        prefs.setSearchEngine(0);
        prefs.setUserAgent(0);
        prefs.setFullscreenEnabled(true);
        prefs.setVibrateEnabled(true);
    }

    @SuppressWarnings("unchecked")
    private Activity follow(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity fromMain(int id) throws Exception {
        return follow(Robolectric.buildActivity(MainActivity.class).setup().get(), id);
    }

    /**
     * Relies on ShadowDialog.getLatestDialog being the dialog this row just opened. The dialog is
     * returned so the caller can check whether the choice closed it.
     */
    private Dialog pick(int row, int choice) {
        activity.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(choice).performClick();
        return dialog;
    }

    /**
     * Reads the text of a row's value label in the current activity.
     */
    private String label(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertClosesOnTitle() {
        activity.findViewById(R.id.customtitleview_titletext).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void generalChoicesAreSaved() throws Exception {
        activity = fromMain(R.id.entry_settings);
        // A single-choice dialog must close as soon as an option is tapped, unlike the homepage
        // dialog below, and must update both the stored index and the row label.
        assertFalse(pick(R.id.setting_flash_engine_ll, R.id.choose_web_rb).isShowing());
        assertEquals(1, prefs.getFlashEngine());
        assertEquals("Web engine", label(R.id.setting_flash_engine_name));
        assertFalse(pick(R.id.setting_flash_bgcolor_ll, R.id.choose_black_rb).isShowing());
        assertEquals(1, prefs.getFlashBgColor());
        assertEquals("Black", label(R.id.setting_flash_bgcolor_name));
        assertFalse(pick(R.id.setting_flash_orientation_ll, R.id.choose_landscape_rb).isShowing());
        assertEquals(2, prefs.getFlashOrientation());
        assertEquals("Landscape", label(R.id.setting_flash_orientation_name));
        // Both switches start on after setUp, so one tap turns each off, and a second tap turns
        // vibrate back on without touching fullscreen.
        activity.findViewById(R.id.setting_fullscreen_btn).performClick();
        activity.findViewById(R.id.setting_vibrate_btn).performClick();
        assertFalse(prefs.isFullscreenEnabled());
        assertFalse(prefs.isVibrateEnabled());
        activity.findViewById(R.id.setting_vibrate_btn).performClick();
        assertTrue(prefs.isVibrateEnabled());
        assertClosesOnTitle();
    }

    @Test
    public void webpageChoicesAreSaved() throws Exception {
        activity = fromMain(R.id.entry_settings);
        assertFalse(pick(R.id.setting_search_engine_ll, R.id.choose_baidu_rb).isShowing());
        assertEquals(1, prefs.getSearchEngine());
        assertEquals("Baidu", label(R.id.setting_search_engine_name));
        assertFalse(pick(R.id.setting_useragent_ll, R.id.choose_mobile_rb).isShowing());
        assertEquals(1, prefs.getUserAgent());
        assertEquals("Mobile", label(R.id.setting_useragent_name));
        // The homepage dialog stays open after a preset choice, so the same dialog is reused below
        // to reach the custom option.
        Dialog homepage = pick(R.id.setting_homepage_ll, R.id.choose_baidu_rb);
        assertTrue(homepage.isShowing());
        assertEquals(2, prefs.getHomepageType());
        assertEquals("Baidu", label(R.id.setting_homepage_name));

        // Custom opens a second dialog whose field is prefilled with the stored address.
        homepage.findViewById(R.id.choose_custom_rb).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText url = edit.findViewById(R.id.homepage_url);
        assertEquals("https://old.example/", url.getText().toString());
        // An empty address is refused with a toast and changes neither the type nor the address,
        // so Baidu's type 2 remains.
        url.setText("");
        edit.findViewById(R.id.positiveButton).performClick();
        assertEquals("Please enter a web address", ShadowToast.getTextOfLatestToast());
        assertEquals(2, prefs.getHomepageType());
        assertEquals("https://old.example/", prefs.getHomepage());

        homepage.findViewById(R.id.choose_custom_rb).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.homepage_url)).setText("https://new.example/");
        edit.findViewById(R.id.positiveButton).performClick();
        assertFalse(edit.isShowing());
        assertEquals(0, prefs.getHomepageType());
        assertEquals("https://new.example/", prefs.getHomepage());
        assertEquals("Custom", label(R.id.setting_homepage_name));
    }

    @Test
    public void aboutShowsVersionAndMailsDeviceDetails() throws Exception {
        // About is two taps deep: from the home screen into settings, then the about row.
        activity = follow(fromMain(R.id.entry_settings), R.id.setting_about_us_ll);
        assertEquals("3.0.1", label(R.id.version_name));
        activity.findViewById(R.id.contact_us_ll).performClick();
        // Contact opens a chooser that wraps a SENDTO mail intent, whose body must carry the
        // device model and the Android release.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body.contains("Phone Model:" + Build.MODEL));
        assertTrue(body.contains("Android System:" + Build.VERSION.RELEASE));
        assertClosesOnTitle();
    }

    @Test
    public void privacyPageLoadsFromAssets() throws Exception {
        activity = fromMain(R.id.entry_privacy);
        assertEquals("file:///android_asset/web/privacypolicy.htm",
                shadowOf((android.webkit.WebView) activity.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
        // Opening the asset proves the page exists in the packaged assets, because the WebView
        // shadow only records the URL and loads nothing.
        activity.getAssets().open("web/privacypolicy.htm").close();
        assertClosesOnTitle();
    }
}

/*
 * Exposes app settings stored in the "settings" SharedPreferences file through one lazily created
 * instance tied to the application object. Each getter reads one key with a fixed default, and
 * some defaults depend on SWFPlayerApp.chineseLocale. Each setter writes one key with apply, which
 * updates the in-memory values at once and writes to disk in the background. A read right after a
 * write therefore sees the new value.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brironia.swfplayer.SWFPlayerApp;

public final class SettingsPrefs {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    private static volatile SettingsPrefs instance;
    private final SharedPreferences prefs;

    public static SettingsPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingsPrefs.class) {
                if (instance == null) {
                    // The application object must exist by the first call, since the constructor
                    // calls getSharedPreferences on it.
                    instance = new SettingsPrefs(SWFPlayerApp.getInstance());
                }
            }
        }
        return instance;
    }

    private SettingsPrefs(SWFPlayerApp app) {
        prefs = app.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public final String getHomepage() {
        // The locale default is worked out on every read and never stored, so until
        // custom_homepage is set, changing chineseLocale changes the result.
        String defaultValue = SWFPlayerApp.chineseLocale ? "https://www.baidu.com/" : "https://www.google.com/";
        return prefs.getString("custom_homepage", defaultValue);
    }

    public final int getFlashBgColor() {
        // An unset value reads as 0, like flash_engine, flash_orientation and user_agent; what
        // each code means is decided by the callers.
        return prefs.getInt("flash_bgcolor", 0);
    }

    public final int getFlashEngine() {
        return prefs.getInt("flash_engine", 0);
    }

    public final int getFlashOrientation() {
        return prefs.getInt("flash_orientation", 0);
    }

    public final boolean isFullscreenEnabled() {
        // Fullscreen counts as on until it is explicitly turned off.
        return prefs.getBoolean("enable_fullscreen", true);
    }

    public final int getHomepageType() {
        // For example, with chineseLocale true and no saved value this returns 2, otherwise 1.
        int defaultValue = SWFPlayerApp.chineseLocale ? 2 : 1;
        return prefs.getInt("homepage_type", defaultValue);
    }

    public final int getSearchEngine() {
        // An unset value gives 1 under a Chinese locale and 0 otherwise, computed at read time
        // like the homepage default.
        int defaultValue = SWFPlayerApp.chineseLocale ? 1 : 0;
        return prefs.getInt("search_engine", defaultValue);
    }

    public final int getUserAgent() {
        return prefs.getInt("user_agent", 0);
    }

    public final boolean isVibrateEnabled() {
        return prefs.getBoolean("vibrate", true);
    }

    public final void setHomepage(String value) {
        prefs.edit().putString("custom_homepage", value).apply();
    }

    public final void setFlashBgColor(int value) {
        prefs.edit().putInt("flash_bgcolor", value).apply();
    }

    public final void setFlashEngine(int value) {
        prefs.edit().putInt("flash_engine", value).apply();
    }

    public final void setFlashOrientation(int value) {
        prefs.edit().putInt("flash_orientation", value).apply();
    }

    public final void setFullscreenEnabled(boolean value) {
        prefs.edit().putBoolean("enable_fullscreen", value).apply();
    }

    public final void setHomepageType(int value) {
        prefs.edit().putInt("homepage_type", value).apply();
    }

    public final void setSearchEngine(int value) {
        prefs.edit().putInt("search_engine", value).apply();
    }

    public final void setUserAgent(int value) {
        prefs.edit().putInt("user_agent", value).apply();
    }

    public final void setVibrateEnabled(boolean value) {
        prefs.edit().putBoolean("vibrate", value).apply();
    }
}

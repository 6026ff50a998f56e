/*
 * Keeps per-user browsing state in the "user" SharedPreferences file through one lazily created
 * instance: whether file filtering is on, off by default, and the last directory visited. Writes
 * use apply, so later reads see them at once.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.brironia.swfplayer.SWFPlayerApp;

public final class UserPrefs {
    private static volatile UserPrefs instance;
    private final SharedPreferences prefs;

    public static UserPrefs getInstance() {
        if (instance == null) {
            synchronized (UserPrefs.class) {
                if (instance == null) {
                    instance = new UserPrefs(SWFPlayerApp.getInstance());
                }
            }
        }
        return instance;
    }

    private UserPrefs(SWFPlayerApp app) {
        prefs = app.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public final boolean isFileFilterEnabled() {
        return prefs.getBoolean("file_filter", false);
    }

    public final String getLatestDirectory() {
        // Returns null until a directory has been saved.
        return prefs.getString("latest_directory", null);
    }

    public final void setFileFilterEnabled(boolean enabled) {
        prefs.edit().putBoolean("file_filter", enabled).apply();
    }

    public final void setLatestDirectory(String directory) {
        // Passing null removes the key, so later reads return null again.
        prefs.edit().putString("latest_directory", directory).apply();
    }
}

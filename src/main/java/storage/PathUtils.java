/*
 * Turns the app-specific external files folder into an absolute path string, for callers that work
 * with paths.
 */
package storage;

import android.content.Context;

import java.io.File;

public final class PathUtils {
    /**
     * The app's own folder on external storage, or null where there is none.
     */
    public static String getStorageRoot(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : dir.getAbsolutePath();
    }
}

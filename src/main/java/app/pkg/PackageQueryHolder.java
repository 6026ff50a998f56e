/*
 * Keeps one process-wide PackageQuery, created lazily on the first getInstance call and guarded by
 * locking on the static holder object.
 */
package app.pkg;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holder class for the PackageQuery.
 */
public final class PackageQueryHolder {

  private static final PackageQueryHolder sInstance = new PackageQueryHolder();

  private @Nullable PackageQuery instance = null;

  public static @NonNull PackageQuery getInstance(@NonNull Context context) {
    synchronized (sInstance) {
      if (sInstance.instance == null) {
        // Only the first caller's context is used and later arguments are ignored; the application
        // context is preferred whenever it is non-null.
        sInstance.instance = new PackageQuery(context.getApplicationContext() != null ? context.getApplicationContext() : context);
      }
      return sInstance.instance;
    }
  }
}

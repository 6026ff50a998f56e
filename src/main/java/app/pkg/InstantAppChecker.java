package app.pkg;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.SdkVersions;

/**
 * Helper class for providing information on whether the application is running in an Instant App.
 */
public final class InstantAppChecker {

  /** Cached result */
  @Nullable private static Boolean cachedResult = null;
  
  private static Context cachedContext = null;

  /** Returns true if running in an Instant App. */
  public static synchronized boolean isInstantApp2(@NonNull Context context) {
    Context applicationContext = context.getApplicationContext();
    // Reuse the cached answer only when the same application context asked last time; any other
    // context recomputes it and replaces the cache.
    if (cachedContext != null && cachedResult != null && cachedContext == applicationContext) {
      return cachedResult;
    }
    cachedResult = null;
    if (SdkVersions.isAtLeastO()) {
      cachedResult = applicationContext.getPackageManager().isInstantApp();
    } else {
      // PackageManager.isInstantApp() exists only from API 26, so earlier releases treat a
      // loadable runtime class as the sign of an Instant App.
      try {
        context.getClassLoader()
            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
        cachedResult = Boolean.TRUE;
      } catch (ClassNotFoundException e) {
        cachedResult = Boolean.FALSE;
      }
    }
    cachedContext = applicationContext;
    return cachedResult;
  }
}

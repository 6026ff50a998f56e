/*
 * Thin wrapper over the package manager of one stored context: permission checks, application and
 * package info lookups, a label-and-icon pair, and a check of whether the current binder caller is
 * an instant app. Each lookup method takes flags before the package name, the reverse of the
 * package-manager call it forwards to. Lookups of unknown packages throw NameNotFoundException to
 * the caller. Instances are normally obtained through PackageQueryHolder, which supplies the
 * application context.
 */
package app.pkg;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import app.util.SdkVersions;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

/**
 * Queries package information through the package manager.
 */
public final class PackageQuery {

  protected final @NonNull Context context;

  public PackageQuery(@NonNull Context context) {
    this.context = context;
  }

  /**
   * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED; while serving a binder call
   * this checks the calling process, otherwise this process itself.
   */
  public final int checkWriteStoragePermission() {
    return this.context.checkCallingOrSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
  }

  @ResultIgnorabilityUnspecified
  public final int checkPermission2(@NonNull String permission, @NonNull String packageName) {
    return this.context.getPackageManager().checkPermission(permission, packageName);
  }

  @ResultIgnorabilityUnspecified
  public final @NonNull ApplicationInfo getApplicationInfo2(int flags, @NonNull String packageName) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  public final @NonNull CharSequence getApplicationLabel2(@NonNull String packageName) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getApplicationLabel(
            this.context.getPackageManager().getApplicationInfo(packageName, 0)
    );
  }

  @ResultIgnorabilityUnspecified
  public final @NonNull Pair<CharSequence, Drawable> getApplicationLabelAndIcon(@NonNull String packageName) throws PackageManager.NameNotFoundException {
    // Fetched once with flags 0 and reused for both the label and the icon.
    final ApplicationInfo info = this.context.getPackageManager().getApplicationInfo(packageName, 0);
    return Pair.create(
            this.context.getPackageManager().getApplicationLabel(info),
            this.context.getPackageManager().getApplicationIcon(info)
    );
  }

  @ResultIgnorabilityUnspecified
  public final @NonNull PackageInfo getPackageInfo2(int flags, @NonNull String packageName) throws PackageManager.NameNotFoundException {
    return this.context.getPackageManager().getPackageInfo(packageName, flags);
  }

  /**
   * When the calling uid equals this process's uid (also the case outside any binder call), the
   * cached InstantAppChecker result is used. For another caller on Android O and later, its uid is
   * mapped to a package name, and a null name gives false. Older releases answer false for any
   * other caller.
   */
  public final boolean isCallerInstantApp() {
    if (Binder.getCallingUid() == Process.myUid()) {
      return InstantAppChecker.isInstantApp2(context);
    }
    if (SdkVersions.isAtLeastO()) {
      final String packageName = context.getPackageManager().getNameForUid(Binder.getCallingUid());

      return packageName != null && context.getPackageManager().isInstantApp(packageName);
    }
    return false;
  }
}

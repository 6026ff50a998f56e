/*
 * Checks that the context and throwable are non-null, and logs under the CrashUtils tag if a check
 * throws rather than passing the exception on.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import util.Preconditions;

public final class CrashReporter {
  @ResultIgnorabilityUnspecified
  public static void reportException(@NonNull Context context, @NonNull Throwable th) {
    try {
      Preconditions.checkNotNull(context);
      Preconditions.checkNotNull(th);
    } catch (Exception e) {
      Log.e("CrashUtils", "Error adding exception to DropBox!", e);
    }
  }
}

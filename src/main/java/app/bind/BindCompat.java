/*
 * Wraps the executor overload of Context.bindService, which exists only from API 29, so callers
 * check the SDK level first.
 */
package app.bind;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class BindCompat {
  public static boolean bindServiceWithExecutor(
      int flags, Context context, Intent intent, ServiceConnection conn, Executor executor) {
    return context.bindService(intent, flags, executor, conn);
  }
}

/*
 * Binds and unbinds Android services through one lazily created, process-wide instance. It keeps a
 * map of the plain ServiceConnection objects it has bound, and unbind looks connections up there.
 * Before binding to an explicit component, it checks whether that package is marked stopped and
 * refuses to bind if so. A ProxyServiceConnection bypasses the map in both bind and unbind. When a
 * bind throws or returns false, the entry it added is removed again.
 */
package app.bind;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import app.pkg.PackageQueryHolder;
import app.service.ServiceConnectionWrapper;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import util.Preconditions;
import u.ProxyServiceConnection;

public final class ServiceBinder {
  private static final Object LOCK = new Object();
  /**
   * Volatile, so a thread that sees a non-null value also sees a fully constructed object in the
   * double-checked locking below.
   */
  private static volatile ServiceBinder instance;

  @NonNull
  @VisibleForTesting
  public final ConcurrentHashMap<ServiceConnection, ServiceConnection> connections =
      new ConcurrentHashMap<>();

  @NonNull
  public static ServiceBinder getInstance() {
    // The unlocked check skips synchronization once the instance exists; the second check inside
    // the lock stops two racing threads from each creating one.
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new ServiceBinder();
        }
      }
    }
    ServiceBinder binder = instance;
    Preconditions.checkNotNull(binder);

    return binder;
  }

  private ServiceBinder() {}

  /**
   * Binds with BIND_AUTO_CREATE and no executor, and uses the caller's class name as the label.
   */
  @ResultIgnorabilityUnspecified
  public final boolean bind(@NonNull Context context, @NonNull Intent serviceIntent,
      @NonNull ServiceConnectionWrapper conn) {
    // A null executor always falls through to the plain bindService overload, whatever the API
    // level.
    return bindInternal(context, context.getClass().getName(), serviceIntent, conn, Context.BIND_AUTO_CREATE, null);
  }

  public final void unbind(@NonNull Context context, @NonNull ServiceConnection conn) {
    // Proxy connections, and connections never recorded here, go to the else branch and are
    // unbound directly.
    if (!(conn instanceof ProxyServiceConnection) && connections.containsKey(conn)) {
      try {
        ServiceConnection tracked = connections.get(conn);
        try {
          context.unbindService(tracked);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
      } finally {
        // Runs even if unbindService throws something not caught above, so the tracked entry never
        // outlives an unbind attempt.
        connections.remove(conn);
      }
    } else {
      try {
        context.unbindService(conn);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e2) {

      }
    }
  }

  @ResultIgnorabilityUnspecified
  public final boolean bindWithExecutor(@NonNull Context context, @NonNull String serviceClassName,
      @NonNull Intent intent, @NonNull ServiceConnection serviceConnection, Executor executor) {
    // Unlike bind, the caller supplies the label and an executor; the flag value is passed to
    // bindService unchanged.
    return bindInternal(context, serviceClassName, intent, serviceConnection, 4225, executor);
  }

  private final boolean bindInternal(Context context, String type, Intent intent,
      ServiceConnection serviceConnection, int flags, Executor executor) {
    boolean bind;
    // Only an explicit intent has a component, so an implicit intent skips the stopped-package
    // check.
    ComponentName componentName = intent.getComponent();
    if (componentName != null) {
      String packageName = componentName.getPackageName();
      try {
        // A set FLAG_STOPPED bit makes the call return false without trying to bind; an unknown
        // package is ignored and binding goes ahead.
        if ((PackageQueryHolder.getInstance(context)
            .getApplicationInfo2(0, packageName)
            .flags
            & ApplicationInfo.FLAG_STOPPED)
            != 0) {
          return false;
        }
      } catch (PackageManager.NameNotFoundException e) {
      }
    }
    if (!(serviceConnection instanceof ProxyServiceConnection)) {
      // putIfAbsent keeps the first mapping, so a second bind with the same object leaves the map
      // unchanged.
      ServiceConnection existing = this.connections.putIfAbsent(serviceConnection, serviceConnection);
      if (existing != null && serviceConnection != existing) {
        String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.",
            serviceConnection, type, intent.getAction());
      }
      try {
        // The executor overload needs API 29 and a non-null executor; otherwise the classic
        // overload runs and the flags are passed the same way.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
          bind = BindCompat.bindServiceWithExecutor(flags, context, intent, serviceConnection, executor);
        } else {
          bind = context.bindService(intent, serviceConnection, flags);
        }
      } catch (Throwable e) {
        // The two-argument remove deletes the entry only while it still maps to this object; the
        // exception is then rethrown unchanged.
        this.connections.remove(serviceConnection, serviceConnection);
        throw e;
      }
      // bindService returned false, so the connection is untracked again and unbind later goes to
      // the direct path.
      if (!bind) {
        this.connections.remove(serviceConnection, serviceConnection);
        return false;
      }
    } else {
      // Same dispatch as above, but nothing is recorded, so a failure leaves no cleanup to do.
      if (Build.VERSION.SDK_INT >= 29 && executor != null) {
        bind = BindCompat.bindServiceWithExecutor(flags, context, intent, serviceConnection, executor);
      } else {
        bind = context.bindService(intent, serviceConnection, flags);
      }
    }
    return bind;
  }
}

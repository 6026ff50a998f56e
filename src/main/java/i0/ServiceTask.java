/*
 * Base for deferred service calls. The constructor captures wall-clock and elapsed-realtime time
 * at creation. run executes the subclass's call unless AppMeasurementImpl reports the core
 * disabled; a disabled core or a failure ends in onSkipped, a no-op here.
 */
package i0;

import android.os.RemoteException;
import android.os.SystemClock;

abstract class ServiceTask implements Runnable {
    final AppMeasurementImpl core;
    final boolean reportErrors;
    final long startElapsedMillis;
    final long startTimeMillis;

    ServiceTask(AppMeasurementImpl core, boolean reportErrors) {
        this.core = core;
        this.startTimeMillis = System.currentTimeMillis();
        this.startElapsedMillis = SystemClock.elapsedRealtime();
        this.reportErrors = reportErrors;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (AppMeasurementImpl.isDisabled(this.core)) {
            onSkipped();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            AppMeasurementImpl.reportError(this.core, e, false, this.reportErrors);
            onSkipped();
        }
    }

    abstract void execute() throws RemoteException;

    protected void onSkipped() {
    }
}

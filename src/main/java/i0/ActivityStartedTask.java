/*
 * Task for an activity start: it keeps the owner and the activity, and when the core runs it,
 * calls onActivityStarted on the service with the wrapped activity and the base class's
 * startElapsedMillis.
 */
package i0;

import android.app.Activity;
import android.os.RemoteException;

import util.Preconditions;
import wrapper.ObjectWrapper;

/**
 * Forwards an activity's started event to the service, stamped with the elapsed realtime taken
 * when the task was built.
 */
final class ActivityStartedTask extends ServiceTask {
    final Activity activity;
    final LifecycleCallbacks owner;

    ActivityStartedTask(LifecycleCallbacks owner, Activity activity) {
        super(owner.core, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        MeasurementService service = AppMeasurementImpl.getService(this.owner.core);
        // Fails with NullPointerException before the remote call if getService returns null.
        Preconditions.checkNotNull(service);
        service.onActivityStarted(ObjectWrapper.wrap(this.activity), this.startElapsedMillis);
    }
}

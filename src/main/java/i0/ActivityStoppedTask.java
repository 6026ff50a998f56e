/*
 * Sends an activity stop to the service once run: the owner's core supplies the base constructor
 * argument and, when execute runs, the service the call goes to.
 */
package i0;

import android.app.Activity;
import android.os.RemoteException;

import util.Preconditions;
import wrapper.ObjectWrapper;

/**
 * Forwards an activity's stopped event to the service, stamped with the elapsed realtime taken
 * when the task was built.
 */
final class ActivityStoppedTask extends ServiceTask {
    final Activity activity;
    final LifecycleCallbacks owner;

    ActivityStoppedTask(LifecycleCallbacks owner, Activity activity) {
        super(owner.core, true);
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        MeasurementService service = AppMeasurementImpl.getService(this.owner.core);
        // Guards the remote call: a null service throws NullPointerException here, and the call is
        // skipped.
        Preconditions.checkNotNull(service);
        service.onActivityStopped(ObjectWrapper.wrap(this.activity), this.startElapsedMillis);
    }
}

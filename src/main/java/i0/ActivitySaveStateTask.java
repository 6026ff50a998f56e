/*
 * Asks the measurement service for the activity's current screen data while the activity saves its
 * instance state. The service gets the BundleFuture, and any reply reaches LifecycleCallbacks
 * through that future. LifecycleCallbacks waits on it for at most 50 ms, so a slower reply is not
 * used.
 */
package i0;

import android.app.Activity;
import android.os.RemoteException;

import util.Preconditions;
import wrapper.ObjectWrapper;

final class ActivitySaveStateTask extends ServiceTask {
    final Activity activity;
    final BundleFuture callback;
    final LifecycleCallbacks owner;

    ActivitySaveStateTask(LifecycleCallbacks owner, Activity activity, BundleFuture callback) {
        super(owner.core, true);
        this.owner = owner;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    final void execute() throws RemoteException {
        MeasurementService service = AppMeasurementImpl.getService(this.owner.core);
        Preconditions.checkNotNull(service);
        service.getCurrentScreenName(ObjectWrapper.wrap(this.activity), this.callback, this.startElapsedMillis);
    }
}

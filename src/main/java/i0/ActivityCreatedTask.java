/*
 * Reports an activity's creation to the measurement service as a current-screen update, run as a
 * ServiceTask. It passes the activity wrapped in an ObjectWrapper. It also passes the
 * elapsed-realtime stamp taken when LifecycleCallbacks built the task, so the time reflects the
 * callback, not when the task runs.
 */
package i0;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;

import util.Preconditions;
import wrapper.ObjectWrapper;

final class ActivityCreatedTask extends ServiceTask {
    final Activity activity;
    final LifecycleCallbacks owner;
    final Bundle savedState;

    ActivityCreatedTask(LifecycleCallbacks owner, Bundle savedState, Activity activity) {
        super(owner.core, true);
        this.owner = owner;
        this.savedState = savedState;
        this.activity = activity;
    }

    @Override
    final void execute() throws RemoteException {
        Bundle bundle;
        // With saved state, only the screen-service entry is forwarded, and only if it is itself a
        // Bundle. Otherwise an empty Bundle goes out, and with no saved state null goes out.
        if (this.savedState != null) {
            bundle = new Bundle();
            if (this.savedState.containsKey("com.google.app_measurement.screen_service")) {
                Object value = this.savedState.get("com.google.app_measurement.screen_service");
                if (value instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) value);
                }
            }
        } else {
            bundle = null;
        }
        MeasurementService service = AppMeasurementImpl.getService(this.owner.core);
        Preconditions.checkNotNull(service);
        service.setCurrentScreen(ObjectWrapper.wrap(this.activity), bundle, this.startElapsedMillis);
    }
}

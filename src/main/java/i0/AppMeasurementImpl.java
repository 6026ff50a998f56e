/*
 * Built with the application and a service binder, it wraps the binder in ServiceProxy and
 * registers LifecycleCallbacks. The lifecycle tasks and setUserProperty's task go through
 * dispatch, reach the service through getService and report failures through reportError.
 */
package i0;

import android.app.Application;
import android.os.IBinder;
import android.util.Log;

/**
 * The core the lifecycle callbacks and tasks report through: it talks to the measurement service
 * behind the binder a caller hands in, and runs each task as it is dispatched, in order.
 */
public final class AppMeasurementImpl {
    private static final String TAG = "AppMeasurementImpl";

    private final MeasurementService service;
    /**
     * Volatile, so a flag written on one thread by setDisabled or reportError is seen by tasks
     * running on another.
     */
    private volatile boolean disabled;

    public AppMeasurementImpl(Application application, IBinder serviceBinder) {
        this.service = new ServiceProxy(serviceBinder);
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));
    }

    /**
     * While disabled, every dispatched task is skipped instead of reaching the service.
     */
    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setUserProperty(String name, String value, Object payload) {
        dispatch(this, new SetUserPropertyTask(this, name, value, payload));
    }

    static MeasurementService getService(AppMeasurementImpl core) {
        return core.service;
    }

    static void dispatch(AppMeasurementImpl core, ServiceTask task) {
        // Runs the task synchronously on the calling thread, so tasks run in the order they are
        // dispatched.
        task.run();
    }

    static boolean isDisabled(AppMeasurementImpl core) {
        return core.disabled;
    }

    static void reportError(AppMeasurementImpl core, Exception e, boolean disable, boolean report) {
        if (disable) {
            // Once set here, the flag stays on until setDisabled(false) is called.
            core.disabled = true;
        }
        if (report) {
            Log.w(TAG, "Error with data collection. Data lost.", e);
        }
    }
}

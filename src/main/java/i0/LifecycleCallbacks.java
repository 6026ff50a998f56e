/*
 * Turns each Activity lifecycle callback into a ServiceTask handed to AppMeasurementImpl.dispatch
 * rather than calling the service directly. Each task stamps its times in its constructor, that
 * is, at callback time. Only the save-instance-state callback waits for an answer.
 */
package i0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final AppMeasurementImpl core;

    LifecycleCallbacks(AppMeasurementImpl core) {
        this.core = core;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        AppMeasurementImpl.dispatch(this.core, new ActivityCreatedTask(this, bundle, activity));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        AppMeasurementImpl.dispatch(this.core, new ActivityDestroyedTask(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        AppMeasurementImpl.dispatch(this.core, new ActivityPausedTask(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        AppMeasurementImpl.dispatch(this.core, new ActivityResumedTask(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        // Blocks this callback for up to 50 ms. An answer in time has its entries merged into the
        // outgoing state, where ActivityCreatedTask later looks for the screen-service entry. A
        // late or null answer leaves the state unchanged.
        BundleFuture future = new BundleFuture();
        AppMeasurementImpl.dispatch(this.core, new ActivitySaveStateTask(this, activity, future));
        Bundle screenState = future.waitForBundle(50L);
        if (screenState != null) {
            bundle.putAll(screenState);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        AppMeasurementImpl.dispatch(this.core, new ActivityStartedTask(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        AppMeasurementImpl.dispatch(this.core, new ActivityStoppedTask(this, activity));
    }
}

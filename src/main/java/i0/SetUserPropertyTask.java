/*
 * Sets a user property on the measurement service as a ServiceTask, with payload wrapped in an
 * ObjectWrapper.
 */
package i0;

import android.os.RemoteException;

import util.Preconditions;
import wrapper.ObjectWrapper;

final class SetUserPropertyTask extends ServiceTask {
    final String name;
    final Object payload;
    final boolean persistent;
    final String value;

    SetUserPropertyTask(AppMeasurementImpl core, String name, String value, Object payload) {
        super(core, true);
        this.name = name;
        this.value = value;
        this.payload = payload;
        // Always true; the constructor takes no such argument.
        this.persistent = true;
    }

    @Override
    final void execute() throws RemoteException {
        MeasurementService service = AppMeasurementImpl.getService(this.core);
        Preconditions.checkNotNull(service);
        // Sends wall-clock startTimeMillis, unlike the activity tasks, which send elapsed
        // realtime.
        service.setUserProperty(this.name, this.value, ObjectWrapper.wrap(this.payload), this.persistent, this.startTimeMillis);
    }
}

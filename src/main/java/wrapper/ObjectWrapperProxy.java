/*
 * Keeps the binder it is given and returns it from asBinder, so passing the proxy on passes that
 * same binder.
 */
package wrapper;

import android.os.IBinder;

/**
 * An ObjectWrapper living in another process, reached through its binder.
 */
public final class ObjectWrapperProxy implements ObjectWrapper {
    private final IBinder remote;

    ObjectWrapperProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}

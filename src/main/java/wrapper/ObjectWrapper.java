/*
 * Carries a plain object through a binder interface. wrap boxes the object in a local Wrapped
 * binder. asInterface turns a received IBinder back into an ObjectWrapper: the local object itself
 * when it lives in this process, or a proxy otherwise.
 */
package wrapper;

import android.os.IBinder;
import android.os.IInterface;

import androidx.annotation.NonNull;

import binder.BaseBinder;

public interface ObjectWrapper extends IInterface {

    /**
     * Wraps object in a local binder so that it can go along in a service call.
     */
    static ObjectWrapper wrap(Object object) {
        return new Wrapped(object);
    }

    /**
     * The wrapper wrap makes; the service reads object back when the call stays in this process.
     */
    final class Wrapped extends Stub {
        public final Object object;

        Wrapped(Object object) {
            this.object = object;
        }
    }

    public static abstract class Stub extends BaseBinder implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        @NonNull
        public static ObjectWrapper asInterface(@NonNull IBinder iBinder) {
            // A null binder gives a null result.
            if (iBinder == null) {
                return null;
            }
            // Looks up the same descriptor the Stub constructor passes, so a Wrapped from this
            // process is found directly.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }
}

/*
 * Subclasses pass their descriptor up; the constructor attaches this object under it and asBinder
 * returns this, so the binder and the interface are one object.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * A Binder that is its own IInterface under the given descriptor, so queryLocalInterface hands the
 * local object back to callers in the same process.
 */
public class BaseBinder extends Binder implements IInterface {
    protected BaseBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}

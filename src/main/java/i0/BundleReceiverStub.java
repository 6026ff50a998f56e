/*
 * Binder endpoint through which a remote service hands back a Bundle result. It registers under
 * the receiver interface descriptor and checks that token on user transactions. For code 1 it
 * passes the optional Bundle to BundleFuture.putResult and writes an empty success reply. Other
 * codes return false, so dispatching code 1 needs this instance to be a BundleFuture.
 */
package i0;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BundleReceiverStub extends Binder implements IInterface {
    protected BundleReceiverStub() {
        attachInterface(this, "com.google.android.gms.measurement.api.internal.IBundleReceiver");
    }

    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean handled = true;
        // Codes above LAST_CALL_TRANSACTION are outside the user transaction range and go to
        // Binder's own handling. Only user codes have their interface token checked.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        BundleReceiverBase receiver = (BundleReceiverBase) this;
        if (code == 1) {
            // A leading int of 0 means null, so the waiter receives null just as on a timeout. Any
            // other flag means a Bundle follows.
            Bundle bundle = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
            // Leftover bytes throw before putResult runs, so no result is stored and the waiter
            // times out.
            if (data.dataAvail() > 0) {
                throw new BadParcelableException("Parcel data not fully consumed, unread size: " + data.dataAvail());
            }
            ((BundleFuture) receiver).putResult(bundle);
            reply.writeNoException();
        } else {
            handled = false;
        }
        return handled;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}

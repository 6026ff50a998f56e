/*
 * Base for client-side binder proxies: a subclass fills a request parcel and passes it to
 * transactAndReadException. It then reads typed results from the returned reply and recycles it.
 * asBinder exposes the IBinder fixed at construction.
 */
package evritix;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class AbstractProxy implements IInterface {

    private final IBinder remote;

    protected AbstractProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    // Sends the transaction and recycles the request parcel; the caller recycles the reply
    protected final Parcel transactAndReadException(Parcel parcel, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, parcel, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the caller reads
            // a result.
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // The caller never receives the reply on failure, so it is recycled here.
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}

/*
 * Client side of the advertising ID service. Each method writes the interface token and sends a
 * fixed transaction code through transactAndReadException. It then decodes one value from the
 * reply and recycles the reply.
 */
package evritix;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdServiceProxy extends AbstractProxy implements AdvertisingIdService {
    AdvertisingIdServiceProxy(IBinder iBinder) {
        super(iBinder);
    }

    @Override // evritix.AdvertisingIdService
    public final String getAdvertisingId() throws RemoteException {
        Parcel data = Parcel.obtain();
        // The token written first lets the receiving side check that the request targets this
        // interface before it reads any arguments.
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndReadException(data, 1);
        String readString = reply.readString();
        reply.recycle();
        return readString;
    }

    @Override // evritix.AdvertisingIdService
    public final boolean isAdTrackingLimited() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        data.writeInt(1);
        Parcel reply = transactAndReadException(data, 2);
        // Booleans travel as ints, and any nonzero value reads as true.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }

    @Override // evritix.AdvertisingIdService
    public final boolean isLimitAdTrackingEnabled() throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        Parcel reply = transactAndReadException(data, 6);
        // Decoded the same way as in isAdTrackingLimited, but this request carries no argument
        // after the token.
        boolean result = reply.readInt() != 0;
        reply.recycle();
        return result;
    }
}

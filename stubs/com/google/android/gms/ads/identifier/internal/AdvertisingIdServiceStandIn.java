// Stand-in for the device's advertising-ID service (IAdvertisingIdService), the remote that
// evritix.AdvertisingIdServiceProxy calls; a device service is not rebuilt here. It answers the
// three calls from the values its caller sets.
package com.google.android.gms.ads.identifier.internal;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class AdvertisingIdServiceStandIn extends Binder {
    public static final String DESCRIPTOR = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

    public volatile String advertisingId;
    public volatile boolean adTrackingLimited;
    public volatile boolean limitAdTrackingEnabled;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeString(this.advertisingId);
                return true;
            case 2:
                data.enforceInterface(DESCRIPTOR);
                data.readInt();
                reply.writeNoException();
                reply.writeInt(this.adTrackingLimited ? 1 : 0);
                return true;
            case 6:
                data.enforceInterface(DESCRIPTOR);
                reply.writeNoException();
                reply.writeInt(this.limitAdTrackingEnabled ? 1 : 0);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}

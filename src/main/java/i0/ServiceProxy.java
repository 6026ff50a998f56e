package i0;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcl;

import wrapper.ObjectWrapper;

/**
 * Client-side proxy for the remote service. Every method writes the interface token, then its
 * arguments in a fixed order, then sends a fixed transaction code. The remote reads in that same
 * order, so reordering a write or changing a code breaks the call.
 */
public final class ServiceProxy implements MeasurementService, IInterface {
    private final IBinder remote;

    ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void logEvent(String eventName, String params, Bundle eventListener, boolean isOneWay, boolean useProcess, long timeout) throws RemoteException {
        // Code 2 layout: two strings, the Bundle, two boolean ints, then the long.
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(eventName);
        obtainAndWriteInterfaceToken.writeString(params);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, eventListener);
        // Booleans go over the wire as int 1 or 0.
        obtainAndWriteInterfaceToken.writeInt(isOneWay ? 1 : 0);
        obtainAndWriteInterfaceToken.writeInt(useProcess ? 1 : 0);
        obtainAndWriteInterfaceToken.writeLong(timeout);
        transactAndRecycle(obtainAndWriteInterfaceToken, 2);
    }

    @Override
    public final void logEventWithWrappers(String tag, ObjectWrapper event1, ObjectWrapper event2, ObjectWrapper event3) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        // The leading int 5 is part of the layout for code 33 and must stay ahead of the tag.
        obtainAndWriteInterfaceToken.writeInt(5);
        obtainAndWriteInterfaceToken.writeString(tag);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, event1);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, event2);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, event3);
        transactAndRecycle(obtainAndWriteInterfaceToken, 33);
    }

    @Override
    public final void sendEventWithOrigin(ObjectWrapper eventData, String action, String timestamp, long origin) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, eventData);
        obtainAndWriteInterfaceToken.writeString(action);
        obtainAndWriteInterfaceToken.writeString(timestamp);
        obtainAndWriteInterfaceToken.writeLong(origin);
        transactAndRecycle(obtainAndWriteInterfaceToken, 15);
    }

    @Override
    public final void setDefaultEventParameters(Bundle parameters, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        // The Bundle is written before the long for code 44, and likewise for code 8.
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, parameters);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 44);
    }

    @Override
    public final void setUserProperty(String userId, String property, ObjectWrapper value, boolean tracking, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(userId);
        obtainAndWriteInterfaceToken.writeString(property);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, value);
        obtainAndWriteInterfaceToken.writeInt(tracking ? 1 : 0);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 4);
    }

    @Override
    public final void setConsentBundle(Bundle value, String desc, String destination) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        // On the wire the two strings come first and the Bundle last, unlike the parameter order.
        obtainAndWriteInterfaceToken.writeString(desc);
        obtainAndWriteInterfaceToken.writeString(destination);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, value);
        transactAndRecycle(obtainAndWriteInterfaceToken, 9);
    }

    @Override
    public final void setConsent(Bundle distributionServices, long fetchInterval) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, distributionServices);
        obtainAndWriteInterfaceToken.writeLong(fetchInterval);
        transactAndRecycle(obtainAndWriteInterfaceToken, 8);
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper activity, Bundle extras, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, activity);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, extras);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 27);
    }

    @Override
    public final void beginAdUnitExposure(String value, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(value);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 24);
    }

    @Override
    public final void endAdUnitExposure(String value, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(value);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 23);
    }

    @Override
    public final void getMaxUserProperties(BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        // The future goes to the remote as an interface. transactAndRecycle reads nothing from the
        // reply but exceptions, so the result can only come back through the future's code-1
        // transaction.
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 21);
    }

    @Override
    public final void getConditionalUserProperties(String eventName, String params, BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(eventName);
        obtainAndWriteInterfaceToken.writeString(params);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 10);
    }

    @Override
    public final void getSessionId(BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 17);
    }

    @Override
    public final void getUserProperties(String params, BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(params);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 6);
    }

    @Override
    public final void getUserPropertiesBundle(String key, String value, boolean sort, BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        obtainAndWriteInterfaceToken.writeString(key);
        obtainAndWriteInterfaceToken.writeString(value);
        int dataSize = ParcelHelper.initMarker;
        obtainAndWriteInterfaceToken.writeInt(sort ? 1 : 0);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 5);
    }

    @Override
    public final void getAppInstanceId(BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 16);
    }

    @Override
    public final void getCachedAppInstanceId(BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 22);
    }

    @Override
    public final void getGmpAppId(BundleFuture future) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        transactAndRecycle(obtainAndWriteInterfaceToken, 19);
    }

    @Override
    public final void getCurrentScreenName(ObjectWrapper activity, BundleFuture future, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, activity);
        // The order is activity, then future, then timestamp. The future receives the screen state
        // that ActivitySaveStateTask waits for.
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, future);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 31);
    }

    @Override
    public final void performAction(Bundle properties, BundleFuture value, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, properties);
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, value);
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 32);
    }

    @Override
    public final void initialize(ObjectWrapper event, zzcl config, long timestamp) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, event);
        ParcelHelper.writeParcelable(obtainAndWriteInterfaceToken, config);
        // Code 1 here belongs to this interface's code space and is unrelated to the receiver's
        // code 1.
        obtainAndWriteInterfaceToken.writeLong(timestamp);
        transactAndRecycle(obtainAndWriteInterfaceToken, 1);
    }

    @Override
    public final void onActivityStarted(ObjectWrapper properties, long value) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        // Lifecycle codes do not follow lifecycle order: started 25, resumed 26, paused 30,
        // stopped 29, destroyed 28.
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, properties);
        obtainAndWriteInterfaceToken.writeLong(value);
        transactAndRecycle(obtainAndWriteInterfaceToken, 25);
    }

    @Override
    public final void onActivityResumed(ObjectWrapper properties, long value) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, properties);
        obtainAndWriteInterfaceToken.writeLong(value);
        transactAndRecycle(obtainAndWriteInterfaceToken, 26);
    }

    @Override
    public final void onActivityPaused(ObjectWrapper properties, long value) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, properties);
        obtainAndWriteInterfaceToken.writeLong(value);
        transactAndRecycle(obtainAndWriteInterfaceToken, 30);
    }

    @Override
    public final void onActivityStopped(ObjectWrapper properties, long value) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, properties);
        obtainAndWriteInterfaceToken.writeLong(value);
        transactAndRecycle(obtainAndWriteInterfaceToken, 29);
    }

    @Override
    public final void onActivityDestroyed(ObjectWrapper properties, long value) throws RemoteException {
        Parcel obtainAndWriteInterfaceToken = obtainRequestParcel();
        ParcelHelper.writeInterface(obtainAndWriteInterfaceToken, properties);
        obtainAndWriteInterfaceToken.writeLong(value);
        transactAndRecycle(obtainAndWriteInterfaceToken, 28);
    }

    @Override
    public final IBinder asBinder() {
        // Returns the remote binder, not this proxy, so writing the proxy into a parcel passes the
        // remote object itself.
        return this.remote;
    }

    /**
     * The caller owns the returned parcel until it hands it to transactAndRecycle, which recycles
     * it.
     */
    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // Must match the descriptor the remote enforces, or every call fails the remote's
        // interface check.
        obtain.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        return obtain;
    }

    /**
     * Sends the request and rethrows any exception the remote wrote into the reply.
     */
    protected final void transactAndRecycle(Parcel request, int methodId) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            // Flags 0 makes this a two-way call that blocks until the remote replies.
            this.remote.transact(methodId, request, response, 0);
            response.readException();
        } finally {
            request.recycle();
            response.recycle();
        }
    }
}

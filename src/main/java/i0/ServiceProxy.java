/*
 * Client proxy that turns each MeasurementService call into a transaction on the wrapped IBinder.
 * Each method takes a Parcel already holding the interface token and writes its arguments in a
 * fixed order. It then hands the Parcel and its own transaction code to transactAndRecycle, which
 * makes a blocking call, rethrows any exception the remote wrote, and recycles both parcels.
 * Booleans go as ints 1 or 0, wrapped objects and futures through ParcelHelper.writeInterface, and
 * Bundles through ParcelHelper.writeParcelable. No method reads values from the reply; results
 * come back through BundleFuture.
 */
package i0;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcl;

import wrapper.ObjectWrapper;

public final class ServiceProxy implements MeasurementService, IInterface {
    /**
     * asBinder returns this binder; the proxy does not extend Binder itself.
     */
    private final IBinder remote;

    ServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final void logEvent(String eventName, String params, Bundle eventListener, boolean isOneWay, boolean useProcess, long timeout) throws RemoteException {
        // Wire order for code 2 is two strings, the Bundle, the two flags as ints, then timeout as
        // a long. The receiving side depends on this order, so reordering the writes shifts every
        // later field.
        Parcel data = obtainRequestParcel();
        data.writeString(eventName);
        data.writeString(params);
        ParcelHelper.writeParcelable(data, eventListener);
        data.writeInt(isOneWay ? 1 : 0);
        data.writeInt(useProcess ? 1 : 0);
        data.writeLong(timeout);
        transactAndRecycle(data, 2);
    }

    @Override
    public final void logEventWithWrappers(String tag, ObjectWrapper event1, ObjectWrapper event2, ObjectWrapper event3) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // A constant int 5 is the first field of code 33's layout. Moving or dropping it shifts
        // the tag and all three wrappers.
        data.writeInt(5);
        data.writeString(tag);
        ParcelHelper.writeInterface(data, event1);
        ParcelHelper.writeInterface(data, event2);
        ParcelHelper.writeInterface(data, event3);
        transactAndRecycle(data, 33);
    }

    @Override
    public final void sendEventWithOrigin(ObjectWrapper eventData, String action, String timestamp, long origin) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, eventData);
        data.writeString(action);
        data.writeString(timestamp);
        data.writeLong(origin);
        transactAndRecycle(data, 15);
    }

    @Override
    public final void setDefaultEventParameters(Bundle parameters, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, parameters);
        data.writeLong(timestamp);
        transactAndRecycle(data, 44);
    }

    @Override
    public final void setUserProperty(String name, String value, ObjectWrapper wrapper, boolean persistent, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(name);
        data.writeString(value);
        ParcelHelper.writeInterface(data, wrapper);
        data.writeInt(persistent ? 1 : 0);
        data.writeLong(timestamp);
        transactAndRecycle(data, 4);
    }

    @Override
    public final void setConsentBundle(Bundle bundle, String desc, String destination) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // The two strings are written before the Bundle, opposite to the parameter order, so
        // argument order and wire order differ here.
        data.writeString(desc);
        data.writeString(destination);
        ParcelHelper.writeParcelable(data, bundle);
        transactAndRecycle(data, 9);
    }

    @Override
    public final void setConsent(Bundle bundle, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, bundle);
        data.writeLong(timestamp);
        transactAndRecycle(data, 8);
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper activity, Bundle extras, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, activity);
        ParcelHelper.writeParcelable(data, extras);
        data.writeLong(timestamp);
        transactAndRecycle(data, 27);
    }

    @Override
    public final void beginAdUnitExposure(String value, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(value);
        data.writeLong(timestamp);
        transactAndRecycle(data, 24);
    }

    @Override
    public final void endAdUnitExposure(String value, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(value);
        data.writeLong(timestamp);
        transactAndRecycle(data, 23);
    }

    @Override
    public final void getMaxUserProperties(BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // Only the future is written; any result arrives later as a code 1 transaction on it,
        // which calls putResult.
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 21);
    }

    @Override
    public final void getConditionalUserProperties(String eventName, String params, BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(eventName);
        data.writeString(params);
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 10);
    }

    @Override
    public final void getSessionId(BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 17);
    }

    @Override
    public final void getUserProperties(String params, BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(params);
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 6);
    }

    @Override
    public final void getUserPropertiesBundle(String key, String value, boolean sort, BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        data.writeString(key);
        data.writeString(value);
        // sort goes as int 1 or 0 between the strings and the future.
        data.writeInt(sort ? 1 : 0);
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 5);
    }

    @Override
    public final void getAppInstanceId(BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 16);
    }

    @Override
    public final void getCachedAppInstanceId(BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 22);
    }

    @Override
    public final void getGmpAppId(BundleFuture future) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, future);
        transactAndRecycle(data, 19);
    }

    @Override
    public final void getCurrentScreenName(ObjectWrapper activity, BundleFuture future, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // Two interfaces go out, the wrapped activity and the future for the screen data, followed
        // by the timestamp.
        ParcelHelper.writeInterface(data, activity);
        ParcelHelper.writeInterface(data, future);
        data.writeLong(timestamp);
        transactAndRecycle(data, 31);
    }

    @Override
    public final void performAction(Bundle properties, BundleFuture future, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeParcelable(data, properties);
        ParcelHelper.writeInterface(data, future);
        data.writeLong(timestamp);
        transactAndRecycle(data, 32);
    }

    @Override
    public final void initialize(ObjectWrapper event, zzcl config, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, event);
        // config is written as a parcelable, unlike event, which goes through writeInterface.
        ParcelHelper.writeParcelable(data, config);
        data.writeLong(timestamp);
        transactAndRecycle(data, 1);
    }

    @Override
    public final void onActivityStarted(ObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        // All five activity calls share this layout, wrapped activity then timestamp, and differ
        // only in code: 25 started, 26 resumed, 30 paused, 29 stopped, 28 destroyed.
        ParcelHelper.writeInterface(data, activity);
        data.writeLong(timestamp);
        transactAndRecycle(data, 25);
    }

    @Override
    public final void onActivityResumed(ObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, activity);
        data.writeLong(timestamp);
        transactAndRecycle(data, 26);
    }

    @Override
    public final void onActivityPaused(ObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, activity);
        data.writeLong(timestamp);
        transactAndRecycle(data, 30);
    }

    @Override
    public final void onActivityStopped(ObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, activity);
        data.writeLong(timestamp);
        transactAndRecycle(data, 29);
    }

    @Override
    public final void onActivityDestroyed(ObjectWrapper activity, long timestamp) throws RemoteException {
        Parcel data = obtainRequestParcel();
        ParcelHelper.writeInterface(data, activity);
        data.writeLong(timestamp);
        transactAndRecycle(data, 28);
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        // Every request begins with this token ahead of any argument, where Binder interface
        // checks such as Parcel.enforceInterface look for it.
        obtain.writeInterfaceToken("com.google.android.gms.measurement.api.internal.IAppMeasurementDynamiteService");
        return obtain;
    }

    protected final void transactAndRecycle(Parcel request, int methodId) throws RemoteException {
        Parcel response = Parcel.obtain();
        try {
            // Flags 0 makes a two-way call: transact blocks until the remote returns, and
            // readException then rethrows any exception the remote reported.
            this.remote.transact(methodId, request, response, 0);
            response.readException();
        } finally {
            // The finally block returns both parcels to the pool even when transact or
            // readException throws, so the caller must not reuse the request afterwards.
            request.recycle();
            response.recycle();
        }
    }
}

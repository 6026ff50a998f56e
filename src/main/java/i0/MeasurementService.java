/*
 * Operations of the remote measurement service; ServiceProxy implements them by encoding each call
 * into a binder transaction. Methods taking a BundleFuture return nothing directly: the future is
 * sent along and any result arrives in it, to be read with waitForBundle or waitForString. In the
 * tasks shown, the long argument is a timestamp taken from a ServiceTask field.
 */
package i0;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcl;

import wrapper.ObjectWrapper;

public interface MeasurementService extends IInterface {
    void beginAdUnitExposure(String value, long timestamp) throws RemoteException;

    void endAdUnitExposure(String value, long timestamp) throws RemoteException;

    void getAppInstanceId(BundleFuture future) throws RemoteException;

    void getCachedAppInstanceId(BundleFuture future) throws RemoteException;

    void getConditionalUserProperties(String eventName, String params, BundleFuture future) throws RemoteException;

    /**
     * ActivitySaveStateTask passes the future that LifecycleCallbacks waits on for at most 50 ms.
     */
    void getCurrentScreenName(ObjectWrapper activity, BundleFuture future, long timestamp) throws RemoteException;

    void getGmpAppId(BundleFuture future) throws RemoteException;

    void getMaxUserProperties(BundleFuture future) throws RemoteException;

    void getSessionId(BundleFuture future) throws RemoteException;

    void getUserProperties(String params, BundleFuture future) throws RemoteException;

    void getUserPropertiesBundle(String key, String value, boolean sort, BundleFuture future) throws RemoteException;

    void initialize(ObjectWrapper event, zzcl config, long timestamp) throws RemoteException;

    void logEvent(String eventName, String params, Bundle eventListener, boolean isOneWay, boolean useProcess, long timeout) throws RemoteException;

    void logEventWithWrappers(String tag, ObjectWrapper event1, ObjectWrapper event2, ObjectWrapper event3) throws RemoteException;

    /**
     * The activity tasks pass SystemClock.elapsedRealtime values here and in the other activity
     * methods, not wall-clock time.
     */
    void onActivityDestroyed(ObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityPaused(ObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityResumed(ObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStarted(ObjectWrapper activity, long timestamp) throws RemoteException;

    void onActivityStopped(ObjectWrapper activity, long timestamp) throws RemoteException;

    void performAction(Bundle properties, BundleFuture future, long timestamp) throws RemoteException;

    void sendEventWithOrigin(ObjectWrapper eventData, String action, String timestamp, long origin) throws RemoteException;

    void setConsent(Bundle bundle, long timestamp) throws RemoteException;

    void setConsentBundle(Bundle bundle, String desc, String destination) throws RemoteException;

    /**
     * extras is null when the activity had no saved state. Otherwise it holds at most the
     * screen-service entry.
     */
    void setCurrentScreen(ObjectWrapper activity, Bundle extras, long timestamp) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, long timestamp) throws RemoteException;

    /**
     * SetUserPropertyTask passes wall-clock milliseconds here and always sets persistent to true.
     */
    void setUserProperty(String name, String value, ObjectWrapper wrapper, boolean persistent, long timestamp) throws RemoteException;
}

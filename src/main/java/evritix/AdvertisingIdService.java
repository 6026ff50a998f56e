/*
 * Calls a client can make on the advertising ID service; each is a remote call that may throw
 * RemoteException.
 */
package evritix;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
    String getAdvertisingId() throws RemoteException;

    boolean isAdTrackingLimited() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}

/*
 * Checks both binder interfaces under Robolectric: asInterface yields a proxy over a binder that
 * has no matching local interface, and yields the local object itself once one is attached.
 */
package com.brironia.swfplayer;

import static org.junit.Assert.*;

import android.os.Binder;

import com.google.android.gms.ads.identifier.internal.AdvertisingIdServiceStandIn;

import evritix.AdvertisingIdService;
import evritix.AdvertisingIdServiceProxy;
import evritix.AdvertisingIdServiceStub;
import wrapper.ObjectWrapper;
import wrapper.ObjectWrapperProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxiesTest {

    @Test
    public void advertisingIdProxyOverForeignBinderLocalInterfaceOverLocal() throws Exception {
        AdvertisingIdServiceStandIn remote = new AdvertisingIdServiceStandIn();
        remote.advertisingId = "38400000-8cf0-11bd-b23e-10b96e40000d";
        remote.adTrackingLimited = true;
        // The assertion below requires asInterface to return a proxy for this binder, not a local
        // object.
        AdvertisingIdService proxy = AdvertisingIdServiceStub.asInterface(remote);
        assertTrue(proxy instanceof AdvertisingIdServiceProxy);
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", proxy.getAdvertisingId());
        assertTrue(proxy.isAdTrackingLimited());
        assertFalse(proxy.isLimitAdTrackingEnabled());
        // Changing the remote's fields after the proxy was made shows that each call goes through
        // to the remote and is not cached.
        remote.adTrackingLimited = false;
        remote.limitAdTrackingEnabled = true;
        assertFalse(proxy.isAdTrackingLimited());
        assertTrue(proxy.isLimitAdTrackingEnabled());

        Binder local = new Binder();
        // Attaching the proxy under the descriptor makes asInterface return that same object
        // instead of a new proxy.
        local.attachInterface(proxy, AdvertisingIdServiceStandIn.DESCRIPTOR);
        assertSame(proxy, AdvertisingIdServiceStub.asInterface(local));
    }

    @Test
    public void objectWrapperLocalItselfProxyOverOtherBinder() {
        ObjectWrapper wrapped = ObjectWrapper.wrap("x");
        // The wrapper is its own binder, so the lookup finds it locally.
        assertSame(wrapped, ObjectWrapper.Stub.asInterface(wrapped.asBinder()));
        Binder other = new Binder();
        // A bare Binder has no attached interface, so a new proxy holding that binder comes back.
        ObjectWrapper proxy = ObjectWrapper.Stub.asInterface(other);
        assertTrue(proxy instanceof ObjectWrapperProxy);
        assertSame(other, proxy.asBinder());
    }
}

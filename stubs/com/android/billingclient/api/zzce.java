// Stand-in for the billing library's internal com.android.billingclient.api.zzce, which no
// registry serves. transport.TransportFactory takes one as the transformer; nothing is called on it.
package com.android.billingclient.api;

public class zzce {
}

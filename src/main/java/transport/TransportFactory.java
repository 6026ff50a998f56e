/*
 * Creates a Transport from an Encoding and a zzce transformer.
 */
package transport;

import com.android.billingclient.api.zzce;
import com.google.android.datatransport.Transport;

public interface TransportFactory {

    Transport create(Encoding encoding, zzce transformer);
}

package u;

import android.content.ServiceConnection;

/**
 * A connection that ServiceBinder binds and unbinds directly, without tracking it.
 */
public interface ProxyServiceConnection extends ServiceConnection {
}

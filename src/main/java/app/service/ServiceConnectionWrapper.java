package app.service;

import android.content.ServiceConnection;

/**
 * The connection a caller hands to ServiceBinder.bind.
 */
public interface ServiceConnectionWrapper extends ServiceConnection {
}

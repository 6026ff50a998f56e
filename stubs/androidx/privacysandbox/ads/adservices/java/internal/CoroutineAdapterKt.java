// Stand-in for the privacy-sandbox library's internal CoroutineAdapterKt, under the shrunk member
// name a that a_2 calls; the work is handed on to the served kotlinx-coroutines.
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlinx.coroutines.Deferred;

public final class CoroutineAdapterKt {

    /**
     * Once the deferred finishes, completes the completer with its value, its failure or its
     * cancellation. Returns the tag, which names the future.
     */
    public static <T> Object a(Deferred<T> deferred, Object tag, CallbackToFutureAdapter.Completer<T> completer) {
        deferred.invokeOnCompletion((Throwable cause) -> {
            if (cause == null) {
                completer.set(deferred.getCompleted());
            } else if (cause instanceof CancellationException) {
                completer.setCancelled();
            } else {
                completer.setException(cause);
            }
            return Unit.INSTANCE;
        });
        return tag;
    }
}

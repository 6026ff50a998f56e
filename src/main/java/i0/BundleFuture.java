/*
 * Carries one Bundle result from a binder callback to a waiting thread. BundleReceiverStub calls
 * putResult, which stores the Bundle, marks it ready and wakes one waiter. waitForBundle waits at
 * most once for the given timeout unless the result is already in. castBundleValue and
 * waitForString read the value under key "r".
 */
package i0;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

public final class BundleFuture extends BundleReceiverBase {
    private final AtomicReference<Bundle> value = new AtomicReference<>();
    /**
     * Guarded by the value monitor, so a result delivered before waitForBundle is called is
     * returned without waiting.
     */
    private boolean ready;

    public static final <T> T castBundleValue(Class<T> cls, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // A null bundle and a missing "r" entry both give null. A value of another type rethrows
        // the ClassCastException.
        Object obj = bundle.get("r");
        if (obj == null) {
            return null;
        }
        try {
            return cls.cast(obj);
        } catch (ClassCastException e) {
            String.format("Unexpected object type. Expected, Received: %s, %s", cls.getCanonicalName(), obj.getClass().getCanonicalName());
            throw e;
        }
    }

    public final Bundle waitForBundle(long timeoutMillis) {
        Bundle bundle;
        synchronized (this.value) {
            if (!this.ready) {
                try {
                    // A timeout of 0 waits without limit, as Object.wait defines. After a timeout
                    // the value is still null, so null means timeout, interruption or a null
                    // result alike.
                    this.value.wait(timeoutMillis);
                } catch (InterruptedException e) {
                    return null;
                }
            }
            bundle = this.value.get();
        }
        return bundle;
    }

    public final String waitForString(long timeoutMillis) {
        return castBundleValue(String.class, waitForBundle(timeoutMillis));
    }

    public final void putResult(Bundle result) {
        synchronized (this.value) {
            try {
                this.value.set(result);
                this.ready = true;
            } finally {
                this.value.notify();
            }
        }
    }
}

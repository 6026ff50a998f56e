/*
 * Holds two untyped objects and reuses them as the inputs of three separate callback interfaces,
 * each method casting them to the types it needs. As a gc.a_2 callback it passes both, plus the
 * delivered result, to r0_2.Z. As a future resolver it hands them to CoroutineAdapterKt.a with the
 * completer. As a critical section it runs BatchStore.processBatch.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.store.BatchStore;
import app.sync.SyncGuard;

import com.applovin.impl.gc;
import com.applovin.impl.m5;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;

import kotlinx.coroutines.Deferred;

public final class a_2 implements CallbackToFutureAdapter.Resolver, gc.a_2, SyncGuard.CriticalSection {
    /**
     * Its meaning depends on which interface method runs; a wrong type shows up only as a
     * ClassCastException when that method is called.
     */
    public final Object target;
    public final Object argument;

    public a_2(Object target, Object argument) {
        this.target = target;
        this.argument = argument;
    }

    @Override // com.applovin.impl.gc.a_2
    public final void a(Object result) {
        r0_2.Z((s0_2.a_2) this.target, (m5) this.argument, (s0_2) result);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((Deferred) this.target, this.argument, completer);
    }

    @Override // app.sync.SyncGuard.CriticalSection
    public final Object execute() {
        BatchStore.processBatch((BatchStore) this.target, (Iterable) this.argument);
        return null;
    }
}

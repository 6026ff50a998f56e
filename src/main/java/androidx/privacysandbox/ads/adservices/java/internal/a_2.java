package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.store.BatchStore;
import app.sync.SyncGuard;

import com.applovin.impl.gc;
import com.applovin.impl.m5;
import com.applovin.impl.r0_2;
import com.applovin.impl.s0_2;

import kotlinx.coroutines.Deferred;

/**
 * One class serves three unrelated callbacks. Each one casts b and c to different types, so an
 * instance must only be called through the interface its constructor arguments were built for. Any
 * other call throws ClassCastException.
 */
public final class a_2 implements CallbackToFutureAdapter.Resolver, gc.a_2, SyncGuard.CriticalSection {
    public final Object b;
    public final Object c;

    public a_2(Object obj, Object obj2) {
        this.b = obj;
        this.c = obj2;
    }

    @Override // com.applovin.impl.gc.a_2
    public final void a(Object obj) {
        r0_2.Z((s0_2.a_2) this.b, (m5) this.c, (s0_2) obj);
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((Deferred) this.b, this.c, completer);
    }

    @Override // app.sync.SyncGuard.CriticalSection
    public final Object execute() {
        // Always returns null, because the critical section produces no result.
        BatchStore.processBatch((BatchStore) this.b, (Iterable) this.c);
        return null;
    }
}

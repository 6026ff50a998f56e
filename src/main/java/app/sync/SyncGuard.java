/*
 * Holds the callback type for guarded work, whose execute returns an Object.
 */
package app.sync;

/**
 * Guards work that must run as one critical section.
 */
public final class SyncGuard {

    /** The work to run inside the guard; returns its result. */
    public interface CriticalSection {
        Object execute();
    }
}

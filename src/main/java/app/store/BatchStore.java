/*
 * A store that takes raw Iterable batches, and a static helper that passes one batch to a given
 * store.
 */
package app.store;

/**
 * A store that processes batches of items handed to it.
 */
public interface BatchStore {

    void processBatch(Iterable batch);

    /** Has the store process the batch. */
    static void processBatch(BatchStore store, Iterable batch) {
        store.processBatch(batch);
    }
}

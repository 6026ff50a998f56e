/*
 * Immutable LogResponse whose equality, hash and text form depend only on nextRequestWaitMillis.
 */
package logging;

final class LogResponseValue extends LogResponse {

    private final long nextRequestWaitMillis;

    @Override // logging.LogResponse
    public final long getNextRequestWaitMillis() {
        return this.nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equal to any LogResponse with the same wait, not just to instances of this class.
        if (obj instanceof LogResponse) {
            return this.nextRequestWaitMillis == ((LogResponse) obj).getNextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long value = this.nextRequestWaitMillis;
        // Folds the high and low 32 bits together, then XORs 1000003; for example, 5000 hashes to
        // 5000 ^ 1000003 = 1003979.
        return ((int) (value ^ (value >>> 32))) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "LogResponse{nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }

    LogResponseValue(long nextRequestWaitMillis) {
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }
}

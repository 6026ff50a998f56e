/*
 * An immutable Event holding a payload and a priority, both required. The code is always null.
 * Equality accepts any Event with the same code, payload and priority, and hashCode mixes the same
 * three fields.
 */
package transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Priority;

final class EventValue<T> extends Event<T> {

    /**
     * Fixed at null, so getCode, equals and hashCode always see a null code here.
     */
    private final Integer code = null;
    private final T payload;
    private final Priority priority;

    EventValue(Object payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        } else {
            // Unchecked cast. The payload's real type is not verified.
            this.payload = (T) payload;
            if (priority == null) {
                throw new NullPointerException("Null priority");
            } else {
                this.priority = priority;
            }
        }
    }

    @Override
    @Nullable
    public final Integer getCode() {
        return code;
    }

    @Override
    public final T getPayload() {
        return payload;
    }

    @Override
    public final Priority getPriority() {
        return priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (obj instanceof Event) {
            Event event = (Event) obj;
            return (code == null ? event.getCode() == null : code.equals(event.getCode()))
                    && payload.equals(event.getPayload())
                    && priority.equals(event.getPriority());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int hashCode = code == null ? 0 : code.hashCode();
        // Each field's hash is folded in by XOR with a constant and multiplication by that
        // constant. A null code contributes 0.
        return (((hashCode ^ 1000003) * 1000003 ^ payload.hashCode()) * 1000003) ^ priority.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event{code=");
        sb.append(code);
        sb.append(", payload=");
        sb.append(payload);
        sb.append(", priority=");
        sb.append(priority);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * PostTask variant that carries a payload and a RemoveCallbacks priority but no code: getCode
 * always returns null, and toString, equals and hashCode treat the code as null. The constructor
 * rejects a null payload or priority with NullPointerException, so the later payload and priority
 * calls in equals and hashCode never receive null fields.
 */
package app.events;

import java.util.Objects;

public final class PrioritizedEvent<T> extends PostTask<T> {

    public final T payload;

    public final RemoveCallbacks priority;

    public PrioritizedEvent(Object payload, RemoveCallbacks priority) {
        // The cast to T is unchecked, so a payload of the wrong type is only caught where a caller
        // uses it as T.
        this.payload = (T) Objects.requireNonNull(payload, "Null payload");
        this.priority = Objects.requireNonNull(priority, "Null priority");
    }

    @Override
    public final Integer getCode() {
        return null;
    }

    @Override
    public final T getPayload() {
        return payload;
    }

    @Override
    public final RemoveCallbacks getPriority() {
        return priority;
    }

    @Override
    public final String toString() {
        return "Event{"
                + "code=" + null + ", "
                + "payload=" + payload + ", "
                + "priority=" + priority
                + "}";
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // Any PostTask can match, not only this class: it is equal when its code is null and its
        // payload and priority are equal to these.
        if (object instanceof PostTask) {
            PostTask that = (PostTask) object;
            return (that.getCode() == null)
                    && (this.payload.equals(that.getPayload()))
                    && (this.priority.equals(that.getPriority()));
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        // the code is always null and adds nothing
        h$ *= 1000003;
        // With payload hash p and priority hash q, the result is ((1000003 * 1000003) XOR p) *
        // 1000003 XOR q, computed with int overflow.
        h$ ^= payload.hashCode();
        h$ *= 1000003;
        h$ ^= priority.hashCode();
        return h$;
    }

}

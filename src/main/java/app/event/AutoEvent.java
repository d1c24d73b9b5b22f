/*
 * Immutable Event implementation holding an optional integer code, a required payload and a
 * required priority, with equality based on all three values.
 */
package app.event;

import androidx.annotation.Nullable;

public final class AutoEvent<T> extends Event<T> {
    public final Integer code;
    public final T payload;
    public final Priority priority;

    public AutoEvent(@Nullable Integer code, T payload, Priority priority) {
        this.code = code;
        // Payload and priority are rejected with NullPointerException, so equals and hashCode can
        // call them without null checks. Only code may be null.
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    @Nullable
    public Integer code() {
        return code;
    }

    @Override
    public T payload() {
        return payload;
    }

    @Override
    public Priority priority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any Event, not only an AutoEvent, compares equal when its code, payload and priority all
        // match.
        if (o instanceof Event) {
            Event<?> other = (Event<?>) o;
            return (code == null ? other.code() == null : code.equals(other.code()))
                    && payload.equals(other.payload())
                    && priority.equals(other.priority());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with XOR and the multiplier 1000003, counting a null code as 0,
        // so values that are equal under equals hash alike.
        return (((code == null ? 0 : code.hashCode()) ^ 1000003) * 1000003 ^ payload.hashCode()) * 1000003
                ^ priority.hashCode();
    }

    @Override
    public String toString() {
        return "Event{code=" + code + ", payload=" + payload + ", priority=" + priority + "}";
    }
}

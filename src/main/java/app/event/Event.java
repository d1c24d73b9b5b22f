/*
 * AutoValue base for prioritized events with an optional code. Both factories create an AutoEvent
 * with a null code and either DEFAULT or HIGHEST priority, and a null payload throws.
 */
package app.event;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

    @Nullable
    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();

    public static <T> Event<T> ofDefault(T payload){
        return new AutoEvent<>(null, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofHighest(T payload){
        return new AutoEvent<>(null, payload, Priority.HIGHEST);
    }
}

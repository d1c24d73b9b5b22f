/*
 * Receives events either alone or together with a Callback.
 */
package app.event;

public interface EventHandler<T> {

    void onEvent(Event<T> event);

    void onEventWithCallback(Event<T> event, Callback callback);
}

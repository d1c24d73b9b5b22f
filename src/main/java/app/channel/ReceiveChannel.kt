/*
 * Receiving end: iterate over elements, or cancel with a cause.
 */
package app.channel

import java.util.concurrent.CancellationException

public interface ReceiveChannel<E> {
    public operator fun iterator(): ChannelIterator<E>
    public fun cancel(cause: CancellationException)
}

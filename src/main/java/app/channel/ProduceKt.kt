/*
 * Launches a ProducerCoroutine over a new channel and returns it for reading, while awaitClose,
 * called inside that producer, suspends until the channel closes and then runs a cleanup block.
 */
package app.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import x8.d0_2
import x8.h0_2
import x8.j0_2
import x8.q1_2

public suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
    // Compares by reference: the context element under q1_2.d must be this exact scope, otherwise
    // awaitClose throws.
    if (coroutineContext[q1_2.d] !== scope)
        throw IllegalStateException(
            "awaitClose() can only be invoked from the producer context"
        )

    try {
        // Suspends until the channel is closed
        suspendCancellableCoroutine<Unit> { cont ->
            scope.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs whether the wait ends by close, cancellation or exception.
        block()
    }
}

public fun <E> produce(
    scope: h0_2,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: j0_2 = j0_2.DEFAULT,
    onCompletion: ((cause: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = g_2.b<E>(capacity, onBufferOverflow, null)
    val newContext = d0_2.e(scope, context)
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    if (onCompletion != null) {
        coroutine.z(onCompletion)
    }
    coroutine.H0(start, coroutine, block)
    // The coroutine itself is the returned ReceiveChannel, so readers consume from the producer
    // object.
    return coroutine
}

package app.channel

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

public suspend fun awaitClose(scope: ProducerScope<*>, block: () -> Unit) {
    // The element under key Job.Key must be this very scope. The check is by identity, so an equal
    // but distinct object still fails.
    if (coroutineContext[Job.Key] !== scope)
        throw IllegalStateException(
            "awaitClose() can only be invoked from the producer context"
        )

    try {
        // Suspends until the channel is closed
        suspendCancellableCoroutine<Unit> { cont ->
            scope.invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Sits in finally, so block runs both when the channel closes and when the wait is
        // cancelled.
        block()
    }
}

public fun <E> produce(
    scope: CoroutineScope,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((cause: Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    val channel = g_2.b<E>(capacity, onBufferOverflow, null)
    val newContext = newCoroutineContext(scope, context)
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    if (onCompletion != null) {
        coroutine.z(onCompletion)
    }
    coroutine.H0(start, coroutine, block)
    // The coroutine itself is handed back as the ReceiveChannel.
    return coroutine
}

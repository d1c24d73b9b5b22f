package app.channel

import kotlinx.coroutines.CoroutineScope

/**
 * Joins CoroutineScope and SendChannel, so a producer block sends through its own scope.
 */
public interface ProducerScope<E> : CoroutineScope, SendChannel<E>

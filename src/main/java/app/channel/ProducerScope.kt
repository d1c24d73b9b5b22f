package app.channel

import x8.h0_2

/**
 * Joins h0_2 and SendChannel, so a producer block sends through its own scope.
 */
public interface ProducerScope<E> : h0_2, SendChannel<E>

package app.channel

public interface SendChannel<in E> {
    public fun l(element: E): Any?
    public suspend fun send(element: E)
    /**
     * ProducerCoroutine passes an unhandled cause to handleCoroutineException when this returns false.
     */
    public fun close(cause: Throwable? = null): Boolean
    public fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    public val isClosedForSend: Boolean
}

/*
 * Adapts two optional lambdas to ActionCallback; a null lambda makes its run a no-op.
 */
package app.callback

class CallbackPair(
    @JvmField val first: (() -> Unit)?,
    @JvmField val second: (() -> Unit)?,
) : ActionCallback {
    override fun runFirst() = first?.invoke() ?: Unit
    override fun runSecond() = second?.invoke() ?: Unit
}

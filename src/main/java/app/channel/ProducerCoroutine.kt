/*
 * Ties a coroutine to its channel: a cause closes the channel, going to g0_2.a only if close fails
 * and it is unhandled.
 */
package app.channel

import kotlin.coroutines.CoroutineContext
import x8.g0_2

class ProducerCoroutine<E>(
    context: CoroutineContext,
    channel: d_2<E>
) : e_2<E>(context, channel, true, true), ProducerScope<E> {
    override val isActive: Boolean
        get() = super.isActive

    override fun F0(cause: Throwable, handled: Boolean) {
        if (!I0().close(cause) && !handled) g0_2.a(context, cause)
    }

    override fun G0(value: Unit) {
        I0().close()
    }
}

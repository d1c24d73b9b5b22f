package app.channel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

class ProducerCoroutine<E>(
    context: CoroutineContext,
    channel: d_2<E>
) : e_2<E>(context, channel, true, true), ProducerScope<E> {
    override val isActive: Boolean
        get() = super.isActive

    override fun F0(cause: Throwable, handled: Boolean) {
        // The cause goes to handleCoroutineException only when closing with it returns false and it was not already
        // handled.
        if (!I0().close(cause) && !handled) handleCoroutineException(context, cause)
    }

    override fun G0(value: Unit) {
        I0().close()
    }
}

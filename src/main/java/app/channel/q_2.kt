package app.channel

import kotlinx.coroutines.internal.Segment
import x8.l_2
import kotlinx.coroutines.Waiter

class q_2<E> : Waiter {
    lateinit var f: l_2<ChannelResult<E>>
    override fun b(segment: Segment<*>, index: Int) {
        // Forwards to f, which must be assigned first or lateinit access throws.
        f.b(segment, index)
    }
}

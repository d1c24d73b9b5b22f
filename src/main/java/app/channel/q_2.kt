/*
 * Forwards b calls to the lateinit f, which must be set first.
 */
package app.channel

import c9.d0_2
import x8.l_2
import x8.q2_2

class q_2<E> : q2_2 {
    lateinit var f: l_2<ChannelResult<E>>
    override fun b(segment: d0_2<*>, index: Int) {
        f.b(segment, index)
    }
}

/*
 * Wraps a q2_2 waiter; toString shows the wrapped waiter.
 */
package app.channel

import x8.q2_2

class WaiterEB(@JvmField val waiter: q2_2) {
    override fun toString(): String = "WaiterEB($waiter)"
}

package app.channel

import kotlinx.coroutines.Waiter

/**
 * Holds one Waiter waiter, and toString shows the wrapped waiter.
 */
class WaiterEB(@JvmField val waiter: Waiter) {
    override fun toString(): String = "WaiterEB($waiter)"
}

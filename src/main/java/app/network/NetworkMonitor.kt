/*
 * Contract for checking internet availability on demand, pushing changes to a listener and
 * releasing monitoring.
 */
package app.network

interface NetworkMonitor {

    interface NetworkStateListener {
        fun onAvailabilityChanged(isAvailable: Boolean)
    }

    fun isNetworkAvailable(): Boolean
    fun shutdown()
}

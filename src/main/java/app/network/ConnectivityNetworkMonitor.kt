/*
 * Tracks internet availability through ConnectivityManager. Construction registers a callback for
 * networks that have the internet capability. Each callback recomputes availability across all
 * networks and pushes the result to the listener. isNetworkAvailable runs the same capability
 * check on demand. shutdown unregisters the callback and should be called once the monitor is no
 * longer needed.
 */
package app.network

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET
import android.net.NetworkRequest
import androidx.annotation.RequiresApi

@SuppressLint("MissingPermission")
@RequiresApi(21)
class ConnectivityNetworkMonitor(
    private val connectivityManager: ConnectivityManager,
    private val listener: NetworkMonitor.NetworkStateListener
) : NetworkMonitor {

    /**
     * Callback to monitor network.
     *
     */
    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            updateNetworkState(network, true)
        }

        override fun onLost(network: Network) {
            updateNetworkState(network, false)
        }
    }


    init {
        val networkRequest = NetworkRequest.Builder().addCapability(NET_CAPABILITY_INTERNET).build()
        // Registering in init means callbacks can arrive as soon as the object exists, before any
        // caller polls.
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }


    override fun isNetworkAvailable(): Boolean {
        // Returns true if any network has internet capability, and false when no networks exist.
        return connectivityManager.allNetworks.any { hasInternetCapability(it) }
    }

    private fun hasInternetCapability(network: Network?): Boolean {
        // Capabilities are null for an unknown or vanished network, which counts as having no
        // internet.
        connectivityManager.getNetworkCapabilities(network)?.also { networkCapabilities ->
            return networkCapabilities.hasCapability(NET_CAPABILITY_INTERNET)
        }
        return false
    }

    private fun updateNetworkState(network: Network?, isAvailable: Boolean) {
        // The network from the callback takes the reported state; the others are checked directly.
        val hasInternet = connectivityManager.allNetworks.any { net ->
            if (net == network) {
                // For example, if Wi-Fi is lost while cellular still has internet, the result
                // stays true. If the lost network was the only one, the result is false.
                isAvailable
            } else hasInternetCapability(net)
        }

        listener.onAvailabilityChanged(hasInternet)
    }


    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

}

/*
 * Network monitor that always reports availability and has nothing to release.
 */
package app.network

object AlwaysConnectedMonitor : NetworkMonitor {

    override fun isNetworkAvailable(): Boolean = true

    override fun shutdown() {
    }
}

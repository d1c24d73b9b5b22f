/*
 * Probes a URL with one blocking HTTP request and reports whether it answered 200, wrapped in an
 * AccessedServer. Every failure, including bad URLs and timeouts, yields an unreachable result
 * instead of an exception.
 */
package app.core

import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import org.sollador.android.model.local.AccessedServer

object ServerProbe {
    fun checkServer(url: String) = try {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // Separate 4-second limits for connecting and reading, so one probe can block the
            // calling thread for roughly 8 s.
            connection.connectTimeout = 4000
            connection.readTimeout = 4000
            connection.connect()
            // Only exactly 200 counts as reachable; a 204 or 404 is reported unreachable.
            if (connection.responseCode == 200) {
                AccessedServer(isReachable = true, url)
            } else {
                AccessedServer(isReachable = false, url)
            }
        } finally {
            // Runs after both outcomes, so the connection is closed even when reading the response
            // code fails.
            connection.disconnect()
        }
    } catch (e: MalformedURLException) {
        AccessedServer(isReachable = false, url)
    } catch (e: IOException) {
        AccessedServer(isReachable = false, url)
    } catch (e: IllegalArgumentException) {
        AccessedServer(isReachable = false, url)
    } catch (e: Exception) {
        e.printStackTrace()
        AccessedServer(isReachable = false, url)
    }
}

/*
 * Finds a server that answers and saves its URL as the stored base URL. `init` checks the stored
 * base URL and two configured discovery URLs at the same time and merges the results with
 * `firstAccessedServer` into a flow. A non-null result is saved and the interceptor is refreshed.
 * A null result starts the DNS fallback, which decodes endpoint lists from DNS answers and checks
 * them the same way. `ensureHttps` separately upgrades a stored base URL to https.
 */
package app.network.discovery

import android.util.Base64
import androidx.lifecycle.viewModelScope
import app.core.firstAccessedServer
import app.core.toHttpIf
import app.core.toHttps
import app.dns.DnsClient
import app.dns.record.DnsAnswer
import app.network.interceptor.BaseUrlInterceptor
import app.request.RequestViewModel
import com.quaretia.app.tv.R
import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import org.sollador.android.model.local.AccessedServer
import org.sollador.android.model.local.CoreEndPointsModel
import java.util.Collections

class NetworkDiscovery(val hostSelectionInterceptor: BaseUrlInterceptor) {

    /**
     * `status` picks the scheme through `toHttpIf` for every URL checked here. `e` is not
     * inspected and is passed back to `errorInvocation` only after a server is found.
     */
    fun init(
        baseViewModel: RequestViewModel,
        e: Throwable,
        status: Boolean,
        errorInvocation: (Throwable) -> Unit,
        loadingInvocation: (Boolean) -> Unit
    ) {
        // A null preference becomes an empty string, which `URL` rejects, so that check returns an
        // unreachable result instead of throwing.
        val storedBaseUrl =
            baseViewModel.dataManager.prefsStore.getStringRes(R.string.baseUrl, baseViewModel.dataManager.context.getString(R.string.default_base_url))
        baseViewModel.viewModelScope.launch(Dispatchers.IO) {
            listOf(
                async { checkServer((storedBaseUrl ?: "").toHttpIf(status)) },
                async { checkServer(baseViewModel.dataManager.context.getString(R.string.discovery_core_url).toHttpIf(status)) },
                async { checkServer(baseViewModel.dataManager.context.getString(R.string.discovery_mirror_url).toHttpIf(status)) }

            ).firstAccessedServer().onEach {
                // A null value from the merged flow is treated as no reachable server among the
                // three.
                if (it != null) {
                    baseViewModel.dataManager.prefsStore.putStringRes(
                        R.string.baseUrl,
                        it.url!!.toHttpIf(status)
                    )
                    // The refresh comes after the preference write, so the interceptor picks up
                    // the newly saved URL.
                    hostSelectionInterceptor.refreshBaseUrl()
                    loadingInvocation(false)
                    errorInvocation(e)
                } else {
                    // Loading is not cleared here; the DNS path ends loading on every outcome.
                    dnsLockup(baseViewModel, status, e, loadingInvocation, errorInvocation)
                }
            }.launchIn(baseViewModel.viewModelScope)
        }
    }

    // Fallback: reads endpoint lists published in DNS records and probes each of them.
    private fun dnsLockup(
        base: RequestViewModel,
        status: Boolean,
        throwable: Throwable,
        loadingInvocation: (Boolean) -> Unit,
        errorInvocation: (Throwable) -> Unit
    ) {
        base.viewModelScope.launch(Dispatchers.IO) {
            try {
                val dnsAnswerResponse = DnsClient.instance.query(base.dataManager.context.getString(R.string.discovery_dns_name), DnsAnswer::class.java)
                if (dnsAnswerResponse.isSuccessful) {
                    val body = dnsAnswerResponse.answers
                    // Each DNS answer starts its own set of checks and its own flow, so with
                    // several answers the callbacks can run once per answer.
                    body.forEach {
                        // Each payload is Base64 text holding UTF-8 JSON for a
                        // `CoreEndPointsModel`.
                        val endPointsJson = String(Base64.decode(it.payload, Base64.DEFAULT), Charsets.UTF_8)
                        val coreEndPointsModel = Gson().fromJson(endPointsJson,CoreEndPointsModel::class.java)
                        // A missing endpoint list becomes empty, so nothing is checked for that
                        // answer.
                        val servers = coreEndPointsModel.endPoints?:Collections.emptyList()
                        val defers = mutableListOf<Deferred<AccessedServer>>()
                        servers.forEach { endPoint ->
                            defers.add(async { checkServer(endPoint.toHttpIf(status)) })
                        }
                        defers.firstAccessedServer().onEach { server ->
                            if (server!=null) {
                                base.dataManager.prefsStore.putStringRes(R.string.baseUrl, server.url!!)
                                hostSelectionInterceptor.refreshBaseUrl()
                                errorInvocation(throwable)
                                loadingInvocation(false)
                            } else {
                                loadingInvocation(false)
                                // Failure in the fallback is reported as `HttpException` 500
                                // rather than the original throwable.
                                errorInvocation.invoke(HttpException(500, null))
                            }
                        }.launchIn(base.viewModelScope)
                    }
                } else {
                    loadingInvocation(false)
                    errorInvocation.invoke(HttpException(500, null))
                }
            } catch (e: Exception) {
                loadingInvocation(false)
                errorInvocation.invoke(HttpException(500, null))
            }
        }
    }

    /**
     * Blocks the calling thread, so callers run it on `Dispatchers.IO`. Only status 200 counts as
     * reachable. Every failure, including a bad URL, returns `AccessedServer(false, url)` instead
     * of throwing.
     */
    fun checkServer(url: String): AccessedServer {
        var connection: HttpURLConnection? = null
        return try {
            connection =
                URL(url).openConnection() as HttpURLConnection
            // With a 4000 ms connect timeout and a 4000 ms read timeout, one dead host can hold a
            // check for about 8 seconds.
            connection.connectTimeout = 4000
            connection.readTimeout = 4000
            connection.connect()
            if (connection.responseCode == 200) AccessedServer(
                true,
                url
            ) else AccessedServer(false, url)
        } catch (e: MalformedURLException) {
            AccessedServer(false, url)
        } catch (e: IOException) {
            AccessedServer(false, url)
        } catch (e: IllegalArgumentException) {
            AccessedServer(false, url)
        } catch (e: Exception) {
            e.printStackTrace()
            AccessedServer(false, url)
        } finally {
            // Runs after every outcome, so no connection is left open.
            connection?.disconnect()
        }
    }

    fun ensureHttps(baseViewModel: RequestViewModel) {
        val baseUrl = baseViewModel.dataManager.prefsStore.getStringRes(
            R.string.baseUrl,
            baseViewModel.dataManager.context.getString(R.string.default_base_url)
        )
        baseUrl?.let { url ->
            if (!url.contains("https")) {
                baseViewModel.dataManager.prefsStore.putStringRes(
                    R.string.baseUrl,
                    url.toHttps()
                )
                // The interceptor is refreshed only when the stored value actually changed.
                hostSelectionInterceptor.refreshBaseUrl()
            }
        }
    }
}

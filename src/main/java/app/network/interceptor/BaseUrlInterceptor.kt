package app.network.interceptor

import app.prefs.PrefsStore
import com.quaretia.app.tv.R
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/** Sends every request to the base URL stored in the `baseUrl` pref, read per request (Retrofit reads its own once). */
class BaseUrlInterceptor(private val prefs: PrefsStore) : Interceptor {

    private fun read() = prefs.getStringRes(R.string.baseUrl, prefs.context.getString(R.string.default_base_url))?.toHttpUrlOrNull()

    /** The pref is read on each request, so a changed base URL applies at once. */
    fun refreshBaseUrl() {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = read() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

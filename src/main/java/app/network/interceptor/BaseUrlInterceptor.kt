package app.network.interceptor

import app.prefs.PrefsStore
import com.quaretia.app.tv.R
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/** Sends every request to the base URL stored in the `baseUrl` pref (Retrofit reads its own once). */
class BaseUrlInterceptor(private val prefs: PrefsStore) : Interceptor {

    @Volatile
    private var baseUrl = read()

    private fun read() = prefs.getStringRes(R.string.baseUrl, "https://core.streaming.example")?.toHttpUrlOrNull()

    fun refreshBaseUrl() {
        baseUrl = read()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val base = baseUrl ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}

package app.network.interceptor

import android.content.Context
import android.net.ConnectivityManager
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/** Fails a request at once, with an IOException, when the device has no connected network. */
class CacheExceptionInterceptor(private val context: Context) : Interceptor {

    @Suppress("DEPRECATION")
    override fun intercept(chain: Interceptor.Chain): Response {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (manager.activeNetworkInfo?.isConnected != true) throw IOException("No internet connection")
        return chain.proceed(chain.request())
    }
}

/*
 * OkHttp calls intercept for each request. It copies the request, adds the device id and, when a
 * token is found, the user token, then passes the copy down the chain.
 */
package app.network.interceptor

import android.content.Context
import app.account.AccountManager2
import app.prefs.PrefsStore
import app.session.UserSessionStore
import app.source.SourceChannelManager
import com.quaretia.app.tv.R
import okhttp3.Interceptor
import okhttp3.Response

/** Adds the signed-in user's token and the device id to every request. */
class HeadersInterceptor(
    private val context: Context,
    private val prefs: PrefsStore,
    private val accountManager: AccountManager2,
    private val userManager: UserSessionStore,
    private val sourceChannelManager: SourceChannelManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // header() replaces any DeviceId the caller already set.
        val builder = chain.request().newBuilder().header("DeviceId", sourceChannelManager.getDeviceId())
        // The session store's token comes first; the account store's token is only the fallback.
        val token = userManager.getToken() ?: accountManager.get(context.getString(R.string.userToken))
        // A Token header already on the request wins, and an empty or missing token adds nothing.
        if (!token.isNullOrEmpty() && chain.request().header("Token") == null) builder.header("Token", token)
        return chain.proceed(builder.build())
    }
}

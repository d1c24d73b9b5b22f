package app.network.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response
import org.sollador.android.di.data.database.DatabaseManager

/** The database cache's place in the chain; responses are not cached (the client has no cache). */
class DatabaseCacheInterceptor(private val context: Context, private val databaseManager: DatabaseManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

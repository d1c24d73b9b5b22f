/*
 * Builds the networking objects the app uses: a base-URL interceptor and the NetworkDiscovery that
 * wraps it, a connectivity subject, header and cache interceptors, one OkHttpClient that chains
 * those interceptors, and three Retrofit instances that share that client. The interceptors must
 * exist before the client is built, and each Retrofit takes the finished client as input. Only the
 * REST Retrofit registers a Gson converter and takes its base URL from PrefsStore; the other two
 * use fixed string resources.
 */
package app.network.discovery

import android.content.Context
import app.account.AccountManager2
import app.source.SourceChannelManager
import app.network.NetworkState
import app.network.NetworkStateSubject
import app.network.adapter.CallAdapterFactories
import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.CacheExceptionInterceptor
import app.network.interceptor.DatabaseCacheInterceptor
import app.network.interceptor.HeadersInterceptor
import app.prefs.PrefsStore
import app.session.UserSessionStore
import com.quaretia.app.tv.R
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.sollador.android.di.data.database.DatabaseManager
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {

    private val cacheControlHeader = "Cache-Control"

    fun provideNetworkDiscovery(hostSelectionInterceptor: BaseUrlInterceptor): NetworkDiscovery {
        return NetworkDiscovery(hostSelectionInterceptor)
    }

    fun provideHostSelectionInterceptor(preferencesManager: PrefsStore) =
            BaseUrlInterceptor(preferencesManager)

    fun provideNetworkConnectivity(): NetworkStateSubject<NetworkState> = NetworkStateSubject.create()

    fun provideHeaderInterceptor(context: Context, preferencesManager: PrefsStore,
                                 accountManager: AccountManager2,
                                 userManager: UserSessionStore,
                                 sourceChannelManager: SourceChannelManager) = HeadersInterceptor(
            context, preferencesManager, accountManager, userManager, sourceChannelManager
    )

    fun provideCacheExceptionInterceptor(context: Context) = CacheExceptionInterceptor(context)

    fun provideDatabaseCacheInterceptor(context: Context, databaseManager: DatabaseManager) = DatabaseCacheInterceptor(context, databaseManager)

    fun provideOkHttpClient(headerInterceptor: HeadersInterceptor,
                            databaseCacheInterceptor: DatabaseCacheInterceptor,
                            hostSelectionInterceptor: BaseUrlInterceptor,
                            cacheExceptionInterceptor: CacheExceptionInterceptor):
            OkHttpClient {
        // Application interceptors run in the order they are added: headers first, then database
        // cache, then cache exception, and host selection last, closest to the network. Connect,
        // read and write each time out after 10 seconds, and cache(null) turns off OkHttp's disk
        // cache.
        val okHttpBuilder = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(databaseCacheInterceptor)
                .addInterceptor(cacheExceptionInterceptor)
                .cache(null)
        okHttpBuilder.addInterceptor(hostSelectionInterceptor)
        return okHttpBuilder.build()
    }


    /**
     * The base URL is looked up through PrefsStore under the baseUrl key, with the
     * default_base_url string as the fallback, so the URL is fixed when this Retrofit is built.
     */
    fun provideRestRetrofit(context: Context, preferencesManager: PrefsStore, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(preferencesManager.getStringRes(R.string.baseUrl, context.getString(R.string.default_base_url)))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .addCallAdapterFactory(CallAdapterFactories.CallAdapterFactory.create())
            .build()

    /**
     * This Retrofit has no converter factory, so its service methods can only use body types that
     * Retrofit converts itself, such as ResponseBody.
     */
    fun providePopupMeRetrofit(context: Context, okHttpClient: OkHttpClient): Retrofit = Retrofit.Builder()
            .baseUrl(
                    context.getString(R.string.popupme_url)
            )
            .client(okHttpClient)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
            .build()

    /**
     * Built the same way as the popup Retrofit, with no converter, on the agent_url base.
     */
    fun provideAgentRetrofit(context: Context, okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .baseUrl(
                        context.getString(R.string.agent_url)
                )
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build()
    }


}

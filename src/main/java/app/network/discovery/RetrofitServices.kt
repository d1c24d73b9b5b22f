/*
 * Creates API service proxies and exposes them to callers under several names. Every router is
 * built from the REST Retrofit with Retrofit.create, and each call or property read creates a new
 * proxy. The class also holds the connectivity subject it was given and returns it through
 * getNetworkConnectivity.
 */
package app.network.discovery

import api.AppInfoApi as ClientRouter
import api.ContentApi as ContentRouter
import api.AccountApi as CustomerRouter
import api.GiftCodeApi as GiftRouter
import api.ShoppingApi as PaymentRouter
import api.AdvertizerApi as RollRouter
import app.network.NetworkState
import app.network.NetworkStateSubject
import retrofit2.Retrofit

class RetrofitServices(
        networkConnectivity: NetworkStateSubject<NetworkState>,
        retrofitRestApi: Retrofit,
        retrofitPopupMeApi: Retrofit,
        retrofitAgentApi: Retrofit,
) {
    private var networkConnectivity: NetworkStateSubject<NetworkState> = networkConnectivity
    private val restRetrofit = retrofitRestApi
    private val popupMeRetrofit = retrofitPopupMeApi
    private val agentRetrofit = retrofitAgentApi

    /**
     * Each create call validates the interface and returns a fresh proxy, so callers that need one
     * repeatedly may keep the result.
     */
    fun createCustomerRouter(): CustomerRouter = restRetrofit.create(CustomerRouter::class.java)

    fun createContentRouter(): ContentRouter = restRetrofit.create(ContentRouter::class.java)

    fun createPaymentRouter(): PaymentRouter = restRetrofit.create(PaymentRouter::class.java)

    fun createClientRouter(): ClientRouter = restRetrofit.create(ClientRouter::class.java)

    fun createGiftRouter(): GiftRouter = restRetrofit.create(GiftRouter::class.java)

    fun createRollRouter(): RollRouter = restRetrofit.create(RollRouter::class.java)

    // The names callers use for the routers above
    val accountApi get() = createCustomerRouter()
    /**
     * These are computed getters, not stored values, so each read calls create again.
     */
    val contentApi get() = createContentRouter()
    /**
     * api, api() and getApiService all return a content router.
     */
    val api get() = createContentRouter()
    fun api() = createContentRouter()
    fun getApiService() = createContentRouter()
    fun getUserApi() = createCustomerRouter()
    val shoppingApi get() = createPaymentRouter()
    val appInfoApi get() = createClientRouter()
    val giftCodeApi get() = createGiftRouter()
    /**
     * rulesApi and sessionApi both build the same router type.
     */
    val rulesApi get() = createRollRouter()
    val sessionApi get() = createRollRouter()


    fun getNetworkConnectivity() = networkConnectivity
}

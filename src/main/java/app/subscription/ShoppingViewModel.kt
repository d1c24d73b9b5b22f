/*
 * Drives a shopping checkout over the shopping API: it loads packages, adds one to an order,
 * requests a bank payment and completes that payment, and it also looks up short links and
 * subscription intervals. Each method posts its response to its own observable field. The checkout
 * steps chain by input type: addPackageToOrder takes a package from packages, requestBankPayment
 * takes the response from shoppingAddToOrder, and completePayment takes the response from
 * bankPayment. Each method owns one fixed slot in the inherited subscriptions store and disposes
 * the earlier request in that slot before starting a new one, so a repeated call cancels only the
 * earlier call of the same kind. Every subscription is also added to the shared disposable set.
 */
package app.subscription

import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import org.sollador.android.model.request.Request
import org.sollador.android.model.response.DoneAppsPayOrderRequest
import org.sollador.android.model.response.GetPackageResponse
import org.sollador.android.model.response.ShoppingAddToOrderRequest
import org.sollador.android.model.response.ShoppingAddToOrderResponse
import org.sollador.android.model.response.ShoppingBankPaymentRequest
import org.sollador.android.model.response.ShoppingBankPaymentResponse
import org.sollador.android.model.response.SubscriptionIntervalResponse
import org.sollador.android.model.response.shortLink.ShortLinkDetail
import app.request.RequestViewModel
import java.util.concurrent.TimeUnit

class ShoppingViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    /**
     * Pairs an optional integer with the package list, in the shape the paged request helper
     * emits.
     */
    val packages = LiveEvent<Pair<Int?, List<GetPackageResponse>>>()
    val shortLinkDetail = LiveEvent<ShortLinkDetail>()
    val subscriptionInterval = LiveEvent<SubscriptionIntervalResponse>()
    val shoppingAddToOrder = LiveEvent<ShoppingAddToOrderResponse>()
    val bankPayment = LiveEvent<ShoppingBankPaymentResponse>()
    val paymentResult = LiveEvent<Pair<Int, String>>()
    /**
     * Only loadPackages and fetchShortLinkDetail report failures here. The other requests end
     * silently on error, so observers of their events receive nothing when a call fails.
     */
    val errorMessage = MutableLiveData<String>()

    fun loadPackages(callback: ActionCallback?) {
        // Slot 0 belongs to this method, and disposing it first keeps at most one package load
        // running.
        subscriptions[0]?.dispose()
        subscriptions[0] = makeRequestPaged(
            dataManager.networkManager.shoppingApi.getPackageList(),
            callback = callback
        ).subscribe({ packages.postValue(it) }, { errorMessage.postValue(it.localizedMessage) })
            .also { addDisposable(it) }
    }

    fun fetchSubscriptionInterval(shortLink: String) {
        subscriptions[1]?.dispose()
        subscriptions[1] = makeRequest(dataManager.networkManager.shoppingApi.verifyPaymentOrder(shortLink))
            .subscribe(
                { subscriptionInterval.postValue(it) },
                IgnoredErrorHandlerB
            )
            .also { addDisposable(it) }
    }


    fun logEvent(eventLog: String) {
        dataManager.logManager.track(eventLog)
    }

    fun fetchShortLinkDetail(id: Int?) {
        subscriptions[2]?.dispose()
        // The id is sent as text through toString().
        subscriptions[2] = makeRequest(dataManager.networkManager.shoppingApi.getShortLinkDetail(id.toString()))
            .timeout(2000, TimeUnit.MILLISECONDS)
            .subscribe(
                { shortLinkDetail.postValue(it) },
                { errorMessage.postValue(it.message) }
            )
            .also { addDisposable(it) }
    }

    fun addPackageToOrder(selectedPackage: GetPackageResponse) {
        subscriptions[3]?.dispose()
        subscriptions[3] = makeRequest(
            dataManager.networkManager.shoppingApi.addToOrder(
                request = Request(
                    ShoppingAddToOrderRequest(
                        listOfNotNull(selectedPackage.id),
                        null,
                        null,
                        null
                    )
                )
            )
        )
            .subscribe(
                { shoppingAddToOrder.postValue(it) },
                IgnoredErrorHandlerC
            )
            .also { addDisposable(it) }
    }

    fun requestBankPayment(shoppingAddToOrderResponse: ShoppingAddToOrderResponse) {
        subscriptions[4]?.dispose()

        subscriptions[4] = makeRequest(
            dataManager.networkManager.shoppingApi.bankPayment(
                request = Request(
                    ShoppingBankPaymentRequest(
                        orderID = shoppingAddToOrderResponse.orderId,
                        paymentAmount = shoppingAddToOrderResponse.totalPrice,
                        bankGatewayType = 11,
                        clientType = "mobile"
                    )
                )
            )
        )
            .subscribe(
                { bankPayment.postValue(it) },
                IgnoredErrorHandlerD
            )
            .also { addDisposable(it) }
    }

    fun completePayment(shoppingBankPaymentResponse: ShoppingBankPaymentResponse, callback: ActionCallback?) {
        subscriptions[5]?.dispose()

        // The bank response's paymentId and paymentUrl are sent as the order id and token of the
        // pay request.
        subscriptions[5] = fullMakeRequest(
            dataManager.networkManager.shoppingApi.payOrder(
                request = DoneAppsPayOrderRequest(
                    orderID = shoppingBankPaymentResponse.paymentId,
                    token = shoppingBankPaymentResponse.paymentUrl
                )
            ), callback = callback
        )
            .subscribe(
                { paymentResult.postValue(it.code to it.message) },
                IgnoredErrorHandlerA
            )
            .also { addDisposable(it) }
    }

    /**
     * These are no-op error handlers. A failure in a request that uses one leaves its event
     * unposted and reports nothing.
     */
    private object IgnoredErrorHandlerA : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) { }
    }

    private object IgnoredErrorHandlerB : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) { }
    }

    private object IgnoredErrorHandlerC : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) { }
    }

    private object IgnoredErrorHandlerD : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) { }
    }
}

/*
 * Loads data for content screens into LiveData: favorites with history and profile, history alone,
 * the customer profile, a contact page, and content reports. Each fetch disposes the previous
 * subscription stored under its own key in subscriptions, stores the new one there and passes it
 * to addDisposable, so repeated calls keep only the latest request of each kind alive. Results are
 * posted with postValue, which may be called from any thread. makeRequest and fullMakeRequest come
 * from RequestViewModel.
 */
package viewmodel.content

import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import org.sollador.android.model.request.GetPageRequest
import org.sollador.android.model.request.ReportContent
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.SearchRequest
import org.sollador.android.model.response.ContentHistoryResponse
import org.sollador.android.model.response.CustomerFavoritesResponse
import org.sollador.android.model.response.GetPageResponse
import org.sollador.android.model.response.UserDto

class ContentViewModel(
        dataManager: AppComponent,
        compositeDisposable: CompositeDisposable,
        networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {
    /**
     * Set only by fetchHomeData, which stores all three results together.
     */
    private val favorites = MutableLiveData<Triple<CustomerFavoritesResponse, ContentHistoryResponse, UserDto>>()
    private val page = MutableLiveData<GetPageResponse>()
    private val history = MutableLiveData<ContentHistoryResponse>()
    /**
     * Only fetchHomeData and reportContent post failure messages here.
     */
    private val errorMessage = MutableLiveData<String>()

    fun fetchHomeData() {
        // Cancels any home request still in flight, so a late response from an earlier call cannot
        // overwrite favorites.
        subscriptions[SUB_FAVORITES_KEY]?.dispose()
        val request = dataManager
                .networkManager
                .createContentRouter()
                .getCustomerFavorites(
                        Request(
                                SearchRequest(null, 1, null, getSettingsCode()).apply {
                                    // Requests page index 0 with a page size of 4.
                                    pageSize = 4
                                    pageIndex = 0
                                }
                        )
                )
        // zip emits only after all three requests succeed. If any one fails, the error message is
        // posted to errorMessage and favorites is left as it was.
        subscriptions[SUB_FAVORITES_KEY] =
                Single.zip(
                        makeRequest(request),
                        makeRequest(
                                dataManager.networkManager.createContentRouter().getCustomerHistory(
                                        0, 4, 0, getSettingsCode()
                                )
                        ),
                        makeRequest(dataManager.networkManager.createCustomerRouter().getCustomerWithProfile())

                ) { fav: CustomerFavoritesResponse, seen: ContentHistoryResponse, user: UserDto ->
                    Triple(fav, seen, user)
                }.subscribe({
                    favorites.postValue(it)
                }, {
                    errorMessage.postValue(it.message)
                })
        // Hands the stored subscription to addDisposable as well as keeping it in subscriptions.
        addDisposable(subscriptions[SUB_FAVORITES_KEY])
    }

    fun fetchHistory() {
        subscriptions[SUB_HISTORY]?.dispose()
        // Uses the same history arguments as the history part of fetchHomeData.
        val request = makeRequest(
                dataManager.networkManager.createContentRouter().getCustomerHistory(0, 4, 0, getSettingsCode())
        )
        subscriptions[SUB_HISTORY] =
                request.subscribe({
                    history.postValue(it)
                }, {
                })
        addDisposable(subscriptions[SUB_HISTORY])
    }

    /**
     * The response itself is not kept here; callback goes to fullMakeRequest.
     */
    fun fetchCustomerData(callback: ActionCallback, onResponse: () -> Unit) {
        subscriptions[SUB_CUSTOMER]?.dispose()
        subscriptions[SUB_CUSTOMER] =
                fullMakeRequest(
                        dataManager.networkManager.createCustomerRouter().getCustomerWithProfile(), callback
                )
                        .subscribe({
                            // onResponse runs on both success and failure, so callers can end a
                            // loading state either way.
                            onResponse()
                        }, {
                            onResponse()
                        })
        addDisposable(subscriptions[SUB_CUSTOMER])
    }

    fun reportContent(
            contentId: Int?,
            attachmentId: Int?,
            message: String,
            extraData: String?,
            reportItemId: Int?,
            callback: ActionCallback?,
            onReceive: (String) -> Unit
    ) {
        // A new report cancels any earlier report request that has not finished.
        subscriptions[SUB_CONTENT_REPORT]?.dispose()
        subscriptions[SUB_CONTENT_REPORT] =
                fullMakeRequest(
                        dataManager.networkManager.createContentRouter().insertContentReport(
                                ReportContent(contentId, attachmentId, message, extraData, reportItemId)
                        ), callback
                )
                        .subscribe({
                            // Passes the server's reply message to the caller.
                            onReceive(it.message)
                        }, {
                            errorMessage.postValue(it.message)
                        })
        addDisposable(subscriptions[SUB_CONTENT_REPORT])
    }

    /**
     * Passes the event straight to the event manager without any network request.
     */
    fun logEvent(eventLog: String) {
        dataManager.eventManager.logEvent(eventLog)
    }

    fun getPage(): MutableLiveData<GetPageResponse> = page

    fun fetchContactPage() {
        subscriptions[SUB_PAGE]?.dispose()
        val request = dataManager.networkManager
                .createClientRouter().getPage(
                        Request<GetPageRequest>(
                                GetPageRequest("tvappcontact")
                        )
                )
        subscriptions[SUB_PAGE] =
                makeRequest(
                        request
                )
                        .subscribe({ response -> page.postValue(response) }, {})
        addDisposable(subscriptions[SUB_PAGE])
    }


    fun getErrorMessage(): MutableLiveData<String> = errorMessage

    fun getFavorites(): MutableLiveData<Triple<CustomerFavoritesResponse, ContentHistoryResponse, UserDto>> {
        return favorites
    }

    fun getHistory(): MutableLiveData<ContentHistoryResponse> {
        return history
    }

    /**
     * Keys into subscriptions. Each kind of fetch has its own key, so fetches of different kinds
     * do not cancel each other, and the values must stay distinct.
     */
    companion object {
        private const val SUB_PAGE = 1

        private const val SUB_CUSTOMER = 5

        private const val SUB_FAVORITES_KEY = 0

        private const val SUB_HISTORY = 6
        private const val SUB_CONTENT_REPORT = 3
    }
}

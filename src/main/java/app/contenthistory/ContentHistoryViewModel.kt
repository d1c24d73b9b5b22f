/*
 * Requests one page of the customer's history at a time and republishes each result through
 * contentHistory for the fragment to observe.
 */
package app.contenthistory

import app.component.AppComponent
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable
import app.network.discovery.NetworkDiscovery
import org.sollador.android.model.response.ContentHistoryResponse
import livedata.LiveEvent
import app.callback.ActionCallback

class ContentHistoryViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {
    /**
     * Number of items asked for per page; 48 fills twelve rows of the four-column grid.
     */
    var pageSize = 48

    val contentHistory = LiveEvent<ContentHistoryResponse>()

    fun loadHistoryPage(
        page: Int,
        action: ActionCallback,
        fail: ((t: Throwable) -> Unit)?
    ) {
        // Disposing slot 1 first cancels any request still running, so only the newest page's
        // result is posted.
        subscriptions[1]?.dispose()
        subscriptions[1] = makeRequest(
            dataManager.networkManager.createContentRouter()
                .getCustomerHistory(page, pageSize, 0, getSettingsCode()),
            callback = action,
        ).subscribe({
            contentHistory.postValue(it)
        }) {
            fail?.invoke(it)
        }

        addDisposable(subscriptions[1])
    }
}

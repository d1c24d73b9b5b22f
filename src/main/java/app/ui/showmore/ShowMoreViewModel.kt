/*
 * Fetches one page of a section's content and publishes it through LiveData for ShowMoreFragment.
 * Each loadPage call first disposes the request held in slot 2 of subscriptions, so a newer call
 * stops the older one's consumers from posting. Results go to pagingResult as (pageIndex,
 * contents, totalPage). Failures go to errorMessage and to the optional errorCallback.
 */
package app.ui.showmore

import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import io.reactivex.disposables.CompositeDisposable
import app.request.RequestViewModel
import io.reactivex.functions.Consumer
import javax.inject.Inject
import livedata.LiveEvent
import org.sollador.android.model.response.PagingResponse
import org.sollador.android.model.response.content.Content

class ShowMoreViewModel @Inject constructor(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery,
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    /**
     * The Triple holds the requested page index, the contents (empty when the response has none)
     * and the response's totalPage.
     */
    val pagingResult: LiveEvent<Triple<Int?, List<Content>, Long>> = LiveEvent()
    val errorMessage: MutableLiveData<String> = MutableLiveData()
    /**
     * Sent as the page size of every request.
     */
    var pageSize: Int = 48

    fun loadPage(
        callback: ActionCallback?,
        errorCallback: ((Throwable) -> Unit)?,
        loadingId: Int,
        type: Int?,
        pageIndex: Int?,
        sectionId: Int?,
        page: Int?,
    ) {
        val DISPOSABLE_GENRES = 2
        // Disposing the previous request in the same slot leaves at most one page load in flight
        // through this method.
        subscriptions[DISPOSABLE_GENRES]?.dispose()
        subscriptions[DISPOSABLE_GENRES] =
            makeRequest(
                dataManager.networkManager.contentApi
                    .getFirstPageByPlatformPaging(
                        sectionId,
                        type,
                        pageIndex,
                        pageSize,
                        page,
                        getSettingsCode()
                    ),
                callback
            ).subscribe(
                Consumer(fun(value: PagingResponse) {
                    // postValue hands the value to the main thread, whichever thread the consumer
                    // runs on.
                    pagingResult.postValue(
                        Triple(
                            pageIndex,
                            value.contents ?: emptyList(),
                            value.totalPage
                        )
                    )
                }),
                Consumer(fun(throwable: Throwable) {
                    // The localized message feeds the fragment's toast. errorCallback, which the
                    // fragment passes as null, receives the raw throwable.
                    errorMessage.postValue(throwable.localizedMessage)
                    errorCallback?.invoke(throwable)
                })
            )
        addDisposable(subscriptions[DISPOSABLE_GENRES])
    }

}

/*
 * Fetches one page of a person's contents from the API service and posts each successful response
 * to personLiveData for the screen to append. Each call first disposes the request held in slot 2
 * of subscriptions, so only the most recent page request can deliver a result.
 */
package star.details

import app.request.RequestViewModel
import app.component.AppComponent
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import app.network.discovery.NetworkDiscovery
import org.sollador.android.model.response.GetPersonResponse
import org.sollador.android.model.response.content.Content

class PersonViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    private var contents = ArrayList<Content>()
    val personLiveData = LiveEvent<GetPersonResponse>()


    fun loadPersonContents(
        personId: Int?,
        page: Int?,
        sortBy: String?,
        sortOrder: String?,
        pageSize: Int?
    ) {

        // Disposing first means a slower response for an earlier page can no longer be posted once
        // a newer page has been requested.
        subscriptions[2]?.dispose()


        var observable =
            dataManager.networkManager.getApiService().getPerson(personId, page, pageSize, getSettingsCode(), null, sortBy, sortOrder)


        // The new subscription goes back into the same slot so the next call can cancel it. The
        // error handler is empty, so a failed page posts nothing.
        subscriptions[2] =
            makeRequest(observable).subscribe(
                {

                    personLiveData.postValue(it)

                },
                { }
            )

        addDisposable(subscriptions[2])
    }
}

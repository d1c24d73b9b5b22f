/*
 * Requests one page of the customer's favourites at a time and posts each answer to
 * favoritesLiveData. Every request goes under key 0 of subscriptions, so a new page disposes the
 * one still loading and only the latest answer arrives. The page size stored by loadFavorites
 * applies to every later loadPage call.
 */
package mylist

import androidx.lifecycle.MutableLiveData
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.SearchRequest
import org.sollador.android.model.response.CustomerFavoritesResponse

/** Pages the customer's favourites (my list) for FragmentMyList. */
class MyListViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    val favoritesLiveData = MutableLiveData<CustomerFavoritesResponse>()
    /**
     * Stays 10 until loadFavorites sets it.
     */
    private var pageSize = 10

    /** Loads the first page with [pageSize] favourites a page; later pages use the same size. */
    fun loadFavorites(pageSize: Int) {
        this.pageSize = pageSize
        // Page indexes start at 0.
        loadPage(0)
    }

    fun loadPage(page: Int) {
        // Drops a slower earlier page so it can't overwrite a newer one.
        subscriptions[0]?.dispose()
        subscriptions[0] = makeRequest(
            dataManager.networkManager.createContentRouter().getCustomerFavorites(
                Request(SearchRequest(null, 1, null, getSettingsCode()).apply {
                    // Qualified with the class name because SearchRequest's own pageSize is the
                    // receiver inside apply.
                    pageSize = this@MyListViewModel.pageSize
                    pageIndex = page
                })
            )
        ).subscribe({ favoritesLiveData.postValue(it) }, {})
        addDisposable(subscriptions[0])
    }
}

/*
 * Requests the category list for a type id and posts the result to a LiveData that
 * CategoryFragment observes.
 */
package app.category

import androidx.lifecycle.MutableLiveData
import app.callback.CallbackPair
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable
import org.sollador.android.model.request.CategoryRequest
import org.sollador.android.model.request.Request
import org.sollador.android.model.response.CategoryListItem

class CategoryViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    private val categoriesLiveData = MutableLiveData<List<CategoryListItem>>()

    fun loadCategories(callbackPair: CallbackPair, id: Int) {
        // Slot 0 holds the current request, and disposing it first keeps a slower earlier response
        // from overwriting the newer list, such as movies arriving after a switch to series.
        subscriptions[0]?.dispose()
        subscriptions[0] = dataManager.networkManager.api()
            .getCategoryList(Request<CategoryRequest>(CategoryRequest(id)))
            .let { makeRequest(it, callbackPair) }
            .subscribe(
                { getCategories().postValue(it.categoryList ?: emptyList()) },
                {})
        addDisposable(subscriptions[0]!!)
    }

    fun getCategories(): MutableLiveData<List<CategoryListItem>> = categoriesLiveData
}

/*
 * Loads the customer's device sessions and revokes single ones, keeping a local list of the other
 * sessions and announcing changes through LiveData. Each request kind owns a fixed slot in
 * subscriptions: slot 1 for loading and slot 2 for revoking. A new call disposes the request still
 * in its slot, so only the latest one can touch sessions.
 */
package app.session2

import androidx.lifecycle.MutableLiveData
import api.ApiResponse
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable
import org.sollador.android.model.request.RevokeSession
import org.sollador.android.model.response.CustomerSession
import org.sollador.android.model.response.CustomerSessionsItem

class SessionPresenter(dataManager: AppComponent, compositeDisposable: CompositeDisposable, networkDiscovery: NetworkDiscovery) :
    RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {
    val sessions: ArrayList<CustomerSessionsItem> = ArrayList<CustomerSessionsItem>()
    var maxDevices = 0
    val sessionLiveData = MutableLiveData<CustomerSession>()
    val removedIndex = MutableLiveData<Int>()
    fun loadSessions() {
        subscriptions[1]?.dispose()
        val observable = dataManager.networkManager.accountApi.getSessionList()
        subscriptions[1] = makeRequest(observable).subscribe({ session: CustomerSession? ->
            maxDevices = session?.numberOfDeviceCanUse ?: 0
            // Only items whose isCurrentSession is exactly false are kept, so the current device
            // and any item with a null flag never reach the list.
            val data = session?.sessionsList
                ?.filter { item -> item.isCurrentSession == false }
                ?: emptyList()
            sessions.clear()
            sessions.addAll(data)
            sessionLiveData.postValue(session)
        }, { })
        addDisposable(subscriptions[1])
    }

    fun revokeSession(item: CustomerSessionsItem, index: Int, onError: ((String) -> Unit)?) {
        subscriptions[2]?.dispose()
        val observable = dataManager.networkManager.accountApi.revokeSession(RevokeSession(item.id))
        subscriptions[2] = fullMakeRequest(observable).subscribe(
            { response: ApiResponse<List<Int>> ->
                if (response.isSuccessful()) {
                    sessions.remove(item)
                    // Posts the caller's index rather than one found in sessions, so it matches
                    // the list only while the caller's order matches sessions.
                    removedIndex.postValue(index)
                } else {
                    onError?.invoke(response.message ?: "")
                }
            },
            { onError?.invoke("متاسفانه خطایی رخ داد") }
        )
        addDisposable(subscriptions[2])
    }

}

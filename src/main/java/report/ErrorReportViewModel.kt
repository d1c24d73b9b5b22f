/*
 * Loads the report-type tree for one category from the network and publishes its list through
 * LiveData. A newer fetch first disposes the pending one in slot 0, so only the latest request can
 * set the list.
 */
package report

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable
import logging.ErrorLogger
import org.sollador.android.model.response.ReportItemResult

/** The report types of the error report dialog, one tree per category (screen) id. */
class ErrorReportViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    private val reportItems = MutableLiveData<List<ReportItemResult>>()

    fun getReportItems(): LiveData<List<ReportItemResult>> = reportItems

    fun fetchReportItems(callback: ActionCallback?, categoryId: Int) {
        subscriptions[0]?.dispose()
        // The paged request yields a pair, and only its second element, the item list, is
        // published; errors go to ErrorLogger rather than to the LiveData.
        subscriptions[0] = makeRequestPaged(dataManager.networkManager.api.getContentReportTypeTree(categoryId), callback)
            .subscribe({ reportItems.value = it.second }, ErrorLogger::e)
        addDisposable(subscriptions[0])
    }
}

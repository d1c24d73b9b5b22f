/*
 * Runs a search screen: typed queries and a page number feed a debounced search request whose
 * response goes to searchResponseLive. A second pipeline loads a paged content list, ordered by
 * view count, into searchContentLive. A bounded list of recent searches is kept in memory, stored
 * as JSON in preferences and read back after every change. submitQuery and setSearchPage push into
 * the subjects that observeSearchQuery combines, while setContentPage only reaches the server once
 * loadContentPage has subscribed. Both pipelines keep their disposables in the inherited
 * subscriptions slots and pass them to addDisposable.
 */
package app.search

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.callback.CallbackPair
import com.google.common.collect.EvictingQueue
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.paging.PagingMap
import settings.SubscribeSettings
import app.request.RequestViewModel
import app.settings.JsonConverter
import java.util.Queue
import java.util.concurrent.TimeUnit
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import org.sollador.android.model.request.ContentListRequest
import org.sollador.android.model.request.FilterSearch
import org.sollador.android.model.request.Request
import org.sollador.android.model.response.CategoryListItem
import org.sollador.android.model.response.GetContentListResponse
import org.sollador.android.model.response.SearchData
import org.sollador.android.model.response.SearchHistoryModel
import org.sollador.android.model.response.SearchResponse
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.response.content.Content

class SearchViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {
    val queryStream = PublishSubject.create<String?>()
    /**
     * Starts at page 0 so combineLatest can emit as soon as the first debounced query arrives;
     * repeating the current page number emits nothing.
     */
    val searchPageSubject = BehaviorSubject.createDefault<Int>(0)
    val contentPageSubject = BehaviorSubject.create<Int>()
    val zoneIdSubject = BehaviorSubject.create<Int>()
    val searchResponseLive = MutableLiveData<SearchResponse>()
    val categoryListLive = MutableLiveData<Pair<Long, List<CategoryListItem>>>()
    val searchContentLive = MutableLiveData<Pair<Long, List<Content>>>()
    val searchHistoryLive = MutableLiveData<List<SearchData>?>()
    val popularContentLive = MutableLiveData<Pair<Long, List<Content>>>()
    /**
     * Holds at most MAX_RECENT entries, oldest at the head; adding an eleventh entry drops the
     * head.
     */
    private val recentSearches: Queue<SearchData> = EvictingQueue.create<SearchData>(MAX_RECENT)
    /**
     * Read each time a search request is built, so a changed zone takes effect only on the next
     * query or page emission.
     */
    var filterSearch: FilterSearch? = null

    companion object {
        const val MAX_RECENT = 10
    }

    init {
        observeSearchQuery()
        loadSearchHistory()
    }

    // The query last typed, before its debounce: a page asked for meanwhile still pairs with the old one.
    private var latestQuery: String? = null

    fun submitQuery(query: String) {
        latestQuery = query
        queryStream.onNext(query)
    }

    private fun observeSearchQuery() {
        // Emits the query once typing pauses for 300 ms, paired with the current page, and emits
        // again when either changes, so typing "ab" and then setting page 2 sends ("ab", 2). The
        // filter drops pairs whose text no longer equals latestQuery. switchMapSingle disposes any
        // request still running when a newer pair arrives, so only the response for the newest
        // pair reaches searchResponseLive.
        subscriptions[3] = Observable.combineLatest(
            queryStream.debounce(300, TimeUnit.MILLISECONDS),
            searchPageSubject.distinctUntilChanged(),
            { text: String?, page: Int -> Pair(text, page) }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.first == latestQuery }
            .switchMapSingle { searchTerm: Pair<String?, Int> ->
                dataManager.networkManager.contentApi
                    .let {
                        it.search(
                            searchTerm.first,
                            getSettingsCode(),
                            filterSearch?.selectedZone,
                            PagingMap(18, searchTerm.second)
                        )
                    }
                    .let { fullMakeRequestPlain(it, callback) }
            }
            .subscribe(
                Consumer<SearchResponse> { t: SearchResponse? ->
                    searchResponseLive.postValue(t)
                },
                Consumer<Throwable> { t: Throwable? -> }
            )
        addDisposable(subscriptions[3])
    }

    fun setSearchPage(page: Int) {
        searchPageSubject.onNext(page)
    }

    private fun loadSearchHistory(callback: CallbackPair? = null) {
        // The queue is rebuilt from what preferences hold, so after a save it matches the stored
        // JSON.
        val searchHistory = SubscribeSettings.getSearchHistory(dataManager.preferencesManager)
        recentSearches.apply {
            clear()
            searchHistory?.searches?.let { addAll(it) }
        }
        // setValue needs the main thread, so the constructor, saveSearch and clearSearchHistory
        // must run there. The list shows the newest search first.
        searchHistoryLive.value = searchHistory?.searches?.reversed()
    }

    fun saveSearch(
        search: SearchData
    ) {
        // Removing an equal entry first keeps each search listed once and moves a repeated search
        // to the tail, where it counts as newest.
        if (recentSearches.contains(search))
            recentSearches.remove(search)
        // If the queue already holds MAX_RECENT entries, this add evicts the oldest search at the
        // head.
        recentSearches.add(search)
        val recent = SearchHistoryModel(ArrayList())
        recent.searches?.addAll(recentSearches)
        // Stores the queue oldest first; loadSearchHistory then reverses it for display.
        dataManager.preferencesManager.putString(
            SettingsItem.AppSettingsKey.TV_LOCAL_SEARCH_HISTORY.key,
            JsonConverter.toJson(recent)
        )
        loadSearchHistory()
    }

    fun clearSearchHistory() {
        recentSearches.clear()
        val recent = SearchHistoryModel(ArrayList())
        recent.searches?.addAll(recentSearches)
        // Stores an empty list rather than removing the key, so the reload that follows leaves
        // searchHistoryLive with an empty list.
        dataManager.preferencesManager.putString(
            SettingsItem.AppSettingsKey.TV_LOCAL_SEARCH_HISTORY.key,
            JsonConverter.toJson(recent)
        )
        loadSearchHistory()
    }

    fun setContentPage(page: Int) {
        contentPageSubject.onNext(page)
    }

    fun setZoneId(zoneId: Int) {
        zoneIdSubject.onNext(zoneId)
    }

    fun reload() {
        loadContentPage()
        // The new subscription is set up before page 0 is emitted, so that request goes through
        // the fresh pipeline.
        setContentPage(0)
    }

    fun loadContentPage() {
        // Disposing the earlier subscription keeps one listener on contentPageSubject; without it,
        // each call would add another listener and every page would be fetched once per listener.
        subscriptions[4]?.dispose()
        subscriptions[4] = contentPageSubject
            .flatMapSingle { page: Int ->
                dataManager.networkManager.contentApi
                    .getContentList(Request(ContentListRequest(requestType = 2, ageRangeId = getSettingsCode()).apply {
                        // The list is sorted by view count from highest to lowest, 18 items per
                        // page, at the page index from contentPageSubject.
                        order = "desc"
                        orderBy = "viewcount"
                        pageSize = 18
                        pageIndex = page
                    }))
                    .let { makeRequest(it, callback) }
                    // Report the failure and continue with an empty page marked by -1
                    .onErrorReturn { throwable: Throwable ->
                        getErrorSubject().setValue(HttpException(-1, throwable.message))
                        // This placeholder goes through the map below as (-1, empty list), because
                        // totalPages is -1 and the content list is null, which turns into an empty
                        // list.
                        GetContentListResponse(null, -1L)
                    }
                    .map { response: GetContentListResponse ->
                        Pair(response.totalPages ?: 0L, response.getContentList.orEmpty())
                    }
            }
            .subscribe(Consumer<Pair<Long, List<Content>>> { page: Pair<Long, List<Content>>? ->
                searchContentLive.value = page
            }, Consumer<Throwable> { throwable: Throwable? -> })
        addDisposable(subscriptions[4])
    }
}

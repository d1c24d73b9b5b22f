/*
 * Runs the main screen's requests: paged first-page sections, details for one content item, and
 * the roll rules, with each result posted once through a LiveEvent and failures going to
 * errorLiveData2. Page changes go into rollRequests through pageChanged, and only the pipeline
 * built by loadFirstPage turns them into requests. Each loader keeps its disposable in
 * subscriptions under its own key and disposes the old one first, so calling it again cancels the
 * earlier request. Rolls from fetchRolls are matched against RollManager, stored and prefetched.
 * syncChannel builds a TV channel from section rows and saves it.
 */
package app.main

import android.net.Uri
import app.component.AppComponent
import app.callback.ActionCallback
import app.core.resolveImageUrl
import app.network.discovery.NetworkDiscovery
import app.paging.PagingMap
import app.request.RequestViewModel
import app.rules.Rolls
import app.dortatro.TvContentItem
import app.dortatro.TvItem
import app.dortatro.TvUris
import com.google.android.exoplayer2.MediaItem
import com.quaretia.app.tv.R
import kotlinx.coroutines.delay
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.sollador.android.di.data.database.entity.RollEntity
import org.sollador.android.model.response.FirstPageResponse
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.content.Content
import livedata.LiveEvent
import roll.RollManager
import settings.SubscribeSettings
import logging.ErrorLogger
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class MainViewModel(
    dataManager: AppComponent,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    networkDiscovery: NetworkDiscovery,
    roll: RollManager
) :
    RequestViewModel(
        dataManager,
        compositeDisposable,
        networkDiscovery
    ) {


    private val rollRepository = roll
    // A behaviour subject keeps the last index, so a page asked for before loadFirstPage's pipeline
    // has subscribed (it subscribes on the io scheduler) is not lost.
    private val rollRequests = io.reactivex.subjects.BehaviorSubject.create<Int>()

    fun getRoll(): RollManager {
        return rollRepository;
    }

    /**
     * Page size 8, starting at index 0. loadFirstPage overwrites pageIndex before each request, so
     * this only holds the last requested page.
     */
    private val pagingParams = PagingMap(8, 0)
    private var sectionNames = ""

    private val firstPageLiveData = LiveEvent<FirstPageResponse>()
    fun getFirstPageLiveData(): LiveEvent<FirstPageResponse> {
        return firstPageLiveData
    }

    private val contentLiveData = LiveEvent<Pair<Content, Boolean?>>()
    fun getContentLiveData(): LiveEvent<Pair<Content, Boolean?>> {
        return contentLiveData
    }

    private val contentListLiveData =
        LiveEvent<Pair<Int, List<Content>>>()

    fun getContentListLiveData(): LiveEvent<Pair<Int, List<Content>>> {
        return contentListLiveData
    }

    var errorLiveData2 = LiveEvent<Throwable>()


    init {
        // Removes all spaces from the string form, then drops its first and last characters; a
        // bracketed form such as "[a, b]" becomes "a,b". The result is the sections argument of
        // every first-page request.
        sectionNames = Sections.SUPPORTED_SECTIONS.toString().replace(" ", "")
        sectionNames = sectionNames.substring(1, sectionNames.length - 1)
    }

    fun loadFirstPage(
        callback: ActionCallback,
        movieGenreId: Int? = null,
        tvshowGenreId: Int? = 2,
        appNamesId: Int? = 1,
        platformId: Int? = 1,
        orderById: Int? = null
    ) {

        // Without this, each call would add one more consumer of rollRequests, and each page
        // change would then send one request per consumer.
        subscriptions[FIRST_PAGE]?.dispose()
        // The behaviour subject replays its last index to the new subscriber, so rebuilding the
        // pipeline requests the current page again. distinctUntilChanged skips an index equal to
        // the previous one, for example 2, 2, 3 gives two requests. Every index is delayed by 100
        // ms.
        subscriptions[FIRST_PAGE] = rollRequests
            .distinctUntilChanged()
            .delay(100, TimeUnit.MILLISECONDS)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMapSingle { pageIndex ->
                pagingParams.pageIndex = pageIndex
                fullMakeRequest(
                    dataManager.networkManager.contentApi.getFirstPageByPlatform(
                        pagingParams.pageIndex,
                        pagingParams.pageSize,
                        16,
                        platformId,
                        appNamesId,
                        1,
                        movieGenreId,
                        tvshowGenreId,
                        orderById,
                        sectionNames
                    ), callback
                )
            }
            .subscribe({
                // An unsuccessful response is reported without ending the pipeline. The error
                // branch below does end it, and later pageChanged calls do nothing until
                // loadFirstPage runs again.
                if (it.isSuccessful) firstPageLiveData.postValue(it.data)
                else errorLiveData2.postValue(Throwable("error First page"))
            }, {
                errorLiveData2.postValue(it)
            })
        addDisposable(subscriptions[FIRST_PAGE])
    }

    fun fetchRolls() {
        subscriptions[ROLLS]?.dispose()
        subscriptions[ROLLS] = fullMakeRequest(
            dataManager.networkManager.rulesApi.getGlobalAdvertizer(
                0,
                getSettingsCode(),
                "AndroidTV"
            )
        ).subscribe({
            // Only a successful response with code 1 records the update time and changes stored
            // rolls. Any other response, and any error (the handler is empty), leaves the stored
            // rolls unchanged.
            if (it.isSuccessful && it.code() == 1) {
                rollRepository.saveLastUpdateTime()
                val rolls = it.data
                // A null or empty rule list removes every stored roll. Otherwise rolls missing
                // from the list are removed before the listed ones are inserted.
                if (rolls?.rules == null || rolls.rules.isEmpty()) {
                    rollRepository.clearRolls()
                } else {
                    rollRepository.removeRollsNotInList(rolls.rules!!)
                    cacheRollsFromPage(rolls)
                }
            }
        }) { }
    }

    fun pageChanged(i: Int) {
        rollRequests.onNext(i)
    }

    fun logEvent(eventLog: String) {
        dataManager.eventManager.log(eventLog)
    }

    /**
     * The flag and the delay are read before the coroutine starts. The delay is in seconds, so 5
     * waits 5000 ms. The flag is cleared only after the wait, so if the scope is cancelled during
     * the wait, the next run waits again.
     */
    private fun cacheRollsFromPage(page: Rolls) {
        // On the first caching run, wait for the configured roll delay before caching
        val firstCache =
            dataManager.preferencesManager
                .getBoolean("firstCache", true)
        val delay =
            SubscribeSettings.getRollDelay(dataManager.preferencesManager)
        viewModelScope.launch {
            if (firstCache) {
                delay(delay * 1000L)
                dataManager.preferencesManager
                    .putBoolean("firstCache", false)
            }

            for (rule in
            page.rules!!) {
                // A rule without cdnContentPath is neither stored nor prefetched.
                rule.cdnContentPath?.let {
                    rollRepository.insertRoll(
                        RollEntity(
                            rule.id,
                            it,
                            rule.weight,
                            rule.isSkipAble,
                            RollEntity.Tags(rule.ruleTags), RollEntity.Actions(rule.actions),
                            rule.allowSkipAfter
                        )
                    )
                    cacheRoll(it)
                }
            }
        }
    }

    fun syncChannel(
        sections: Sections?,
        channelName: String,
        onSync: (channelId: Long) -> Unit
    ) {
        // Any exception from building the items or syncing is logged and not rethrown. In that
        // case onSync is never called.
        try {
            val channel = TvItem(
                channelName,
                TvUris.browseUri("Vidora").toString(),
                "",
                R.drawable.ic_android_tv_channe_logo
            )

            val channelItems = buildChannelItems(
                sections
            )

            val channelManager = dataManager.channelManager
            // onSync runs only inside the sync callback, after the items have been saved under the
            // returned channel id.
            channelManager.sync(channel) { channelId, channelTitle ->
                channelManager.saveChannel(channelId, channelTitle, channelItems)
                onSync(channelId)
            }
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    fun clearCache() {
        dataManager.channelManager.clear()
    }


    private fun cacheRoll(cdnContentPath: String) {
        val mediaItem =
            MediaItem.fromUri(Uri.parse(cdnContentPath))
        // Each prefetch runs in its own coroutine, so the insert loop does not wait for downloads.
        viewModelScope.launch {
            rollRepository.prefetchRoll(mediaItem)
        }
    }


    private fun buildChannelItems(sections: Sections?): ArrayList<TvContentItem> {
        val channelItems = arrayListOf<TvContentItem>()

        // Null sections or null rows give an empty list. A row with a null contentId throws here,
        // and syncChannel's catch handles it.
        sections?.contentSummaryRows?.forEach {
            val channelItem = TvContentItem(
                it.contentId!!.toLong(),
                it.title,
                it.summary,
                it.landscapeImageChannel.resolveImageUrl(
                    dataManager.preferencesManager
                ).replace("null", "${it.contentId}"),
                it.portraitImageChannel.resolveImageUrl(
                    dataManager.preferencesManager
                ).replace("null", "${it.contentId}"),
                "",
                "",
                "",
                0L,
                0L
            )
            channelItems += channelItem
        }

        return channelItems
    }

    fun loadContent(id: Int?) {
        subscriptions[CONTENT]?.dispose()
        // All requests must succeed. The content comes alongside the customer's data (watch history, for
        // resuming), after which come the attachments of the season its unfinished entry names (the first
        // season without one). Trailers, attachments and traffic info from the second are copied onto the first body.
        subscriptions[CONTENT] = io.reactivex.Single.zip(
            fullMakeRequest(dataManager.networkManager.contentApi.getContent(id)),
            fullMakeRequest(dataManager.networkManager.contentApi.getContentDataForCustomer(id)).flatMap { customer ->
                val season = customer.data?.unfinishedEntry()?.seasonId
                fullMakeRequest(dataManager.networkManager.contentApi.getContentAttachments(id, season, false))
                    .map { Pair(customer, it) }
            },
            { first, (customer, second) -> Pair(first, second).also { first.data?.customerContent = customer.data } }
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ responses ->
                if (responses.first.isSuccessful && responses.second.isSuccessful) {
                    responses.first.data?.trailerList = responses.second.data?.trailers
                    responses.first.data?.attachmentList = responses.second.data?.attachments
                    responses.first.data?.trafficInfo = responses.second.data?.trafficInfo
                    contentLiveData.postValue(Pair(responses.first.data, false))
                } else {
                    // An empty Content with true marks a failed load. A loaded body is paired with
                    // false.
                    val content = Content()
                    contentLiveData.postValue(Pair(content, true))
                }

            }, { error ->
                errorLiveData2.postValue(error)
            })

        addDisposable(subscriptions[CONTENT])
    }

    companion object {
        /**
         * Keys into subscriptions. Each loader disposes only its own slot, so different requests
         * do not cancel each other.
         */
        const val FIRST_PAGE = 0
        const val ROLLS = 3
        const val CONTENT = 1

    }
}

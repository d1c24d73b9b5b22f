/*
 * Holds the state of a content detail screen. It fetches content, attachments, customer data,
 * banners, persons, comments, related contents and collections through the network API, and
 * publishes the results into LiveData fields that the UI observes. Each operation keeps its
 * Disposable in a numbered slot of subscriptions and disposes the old one first, so a repeat call
 * replaces the earlier request instead of adding to it. Paged loads are driven by PublishSubjects.
 * A loader method subscribes once, then the emit methods push page numbers. A PublishSubject keeps
 * no history, so pages emitted before the loader subscribes are lost.
 */
package content.detail

import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import logging.ErrorLogger
import org.sollador.android.model.request.AddToFavoritesRequest
import org.sollador.android.model.request.LikeRequest
import org.sollador.android.model.request.ReportContent
import org.sollador.android.model.request.Request
import org.sollador.android.model.response.CommentResponse
import org.sollador.android.model.response.GetRelatedContentsResponse
import org.sollador.android.model.response.LikeResponse
import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.collectionResponse.CollectionMainContent
import org.sollador.android.model.response.content.Attachment
import org.sollador.android.model.response.content.Content
import org.sollador.android.model.response.content.Person
import app.request.RequestViewModel
import api.ApiResponse
import api.ListApiResponse
import io.reactivex.Single
import org.sollador.android.model.request.contentCollectionRequest.ContentCollectionRequest
import retrofit2.adapter.rxjava2.Result

open class ContentDetailViewModel(
    dataManager: AppComponent,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {
    val relatedContents = MutableLiveData<GetRelatedContentsResponse>()
    val bannerContent = MutableLiveData<Pair<BannerV3, Content>>()
    val errorCode = MutableLiveData<Int>()
    val collectionContent = MutableLiveData<CollectionMainContent>()
    /**
     * Page numbers for collection pages. Only read once loadContentWithCustomer has succeeded and
     * subscribed to it in slot 3.
     */
    private val pageSubject: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * Page numbers for related contents, read by the stream that loadRelatedPage subscribes in
     * slot 0.
     */
    private val relatedSubject: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create<Int>()
    /**
     * Page numbers for comments, read by the stream that getComments subscribes in slot 8.
     */
    private val commentSubject: io.reactivex.subjects.PublishSubject<Int> = io.reactivex.subjects.PublishSubject.create<Int>()

    val loading = MutableLiveData<Boolean>()
    val likeResponse = MutableLiveData<LikeResponse>()
    val favoriteResponse = MutableLiveData<LikeResponse>()
    /**
     * The message comes with a flag. Only a failed like posts true; every other failure here posts
     * false.
     */
    val errorMessage = MutableLiveData<Pair<String?, Boolean>>()
    val comments = MutableLiveData<Pair<Int?, List<CommentResponse>>>()
    val persons = MutableLiveData<List<Person>>()

    // Persons with role id 2, taken from the persons loaded when read
    val dubbers: List<Person>?
        get() = persons.value?.filter { it.personRoleId == Person.DOUBLER }

    // The request forms this screen calls, over RequestViewModel's
    private fun <M> Single<Result<ApiResponse<M>>>.applyData(callback: ActionCallback? = null) = makeRequest(this, callback)
    /**
     * Yields the whole response wrapper, whose isSuccess, data and code are read below, while
     * applyData yields the payload alone.
     */
    private fun <M : Any> Single<Result<ApiResponse<M>>>.applyResponse() = fullMakeRequest(this)
    private fun <M> Single<Result<ApiResponse<M>>>.applyCompletable() = makeCompletableRequest(this)
    private fun <M> Single<Result<ListApiResponse<M>>>.applyPagedData(callback: ActionCallback?) = makeRequestPaged(this, callback)
    private fun <M> Single<Result<ApiResponse<M>>>.applyLikeResult(callback: ActionCallback?) = makeRequest(this, callback)
    /**
     * Keeps only the response's message text, which reportContent hands to onReceive.
     */
    private fun <M : Any> Single<Result<ApiResponse<M>>>.applyTextResult(callback: ActionCallback?) =
        fullMakeRequest(this, callback).map { it.message }

    fun likeContent(contentId: Int?, like: Boolean?, onError: ActionCallback?) {
        // Cancelling the like still in flight means only the latest toggle's result reaches
        // likeResponse.
        subscriptions[7]?.dispose()

        subscriptions[7] = dataManager.networkManager
            .api.like(
                Request(
                    LikeRequest(contentId, LikeRequest.ENTITY_TYPE_CONTENT, like)
                )
            )
            .applyLikeResult(onError)
            .subscribe(likeResponse::setValue) { error ->
                errorMessage.postValue(Pair(error.message, true))
            }
        addDisposable(subscriptions[7])
    }

    fun emitPage(page: Int) {
        // Has no effect until the collection stream exists. Because of distinct(), a page number
        // already emitted in that stream is dropped, so sending page 2 twice fetches it once.
        pageSubject.onNext(page)
    }

    fun emitRelated(page: Int) {
        relatedSubject.onNext(page)
    }

    fun addToFavorites(
        contentId: Int?,
    ) {
        // Slot 5 belongs to adding, slot 4 to removing, so one does not cancel the other.
        subscriptions[5]?.dispose()

        subscriptions[5] = dataManager.networkManager.api.addToFavorites(
            Request(AddToFavoritesRequest(contentId, 1))
        )
            .applyCompletable()
            .subscribe({ loading.value = true }, ErrorLogger::e)
        addDisposable(subscriptions[5])
    }

    fun reportContent(
        contentId: Int?,
        attachmentId: Int?,
        message: String,
        extraData: String?,
        reportItemId: Int?,
        onError: ActionCallback?,
        onReceive: (result: String?) -> Unit,
    ) {
        // A second report disposes the first, so onReceive runs for the latest report only.
        subscriptions[9]?.dispose()
        val networkCall = dataManager.networkManager.api
            .insertContentReport(
                ReportContent(
                    contentId,
                    attachmentId, message, extraData, reportItemId
                )
            )
            .applyTextResult(onError)
            .subscribe({ onReceive(it) }) { error ->
                errorMessage.postValue(Pair(error.message, false))
            }

        subscriptions[9] = networkCall
        addDisposable(subscriptions[9])
    }

    fun addToFavoritesByType(contentId: Int?) {
        // Despite the method name, this calls removeFromFavorites, with the same request body that
        // addToFavorites sends.
        subscriptions[4]?.dispose()

        subscriptions[4] = dataManager.networkManager.api.removeFromFavorites(
            Request(AddToFavoritesRequest(contentId, 1))
        )
            .applyCompletable()
            .subscribe({ loading.value = true }, ErrorLogger::e)

        addDisposable(subscriptions[4])

    }

    fun logEvent(eventLog: String) {
        dataManager.eventManager.logEvent(eventLog)
    }

    /**
     * Fetches the customer data first, then one random banner. It writes the customer data into
     * the passed Content itself, then posts both.
     */
    fun loadBannerContent(newContent: Content, progressHandler: ActionCallback?) {
        subscriptions[10]?.dispose()
        val observables = dataManager.networkManager.api
            .getContentDataForCustomer(newContent.contentId)
            .applyResponse()
            .flatMap { multipleResponse ->
                dataManager.networkManager.api.getBannerList(1, 1, "random")
                    .applyData()
                    .map { it.BannerListV3?.firstOrNull() ?: BannerV3() }
                    .map { Pair(it, multipleResponse) }
            }
            .subscribe({ (banner, customerResponse) ->
                newContent.customerContent = customerResponse.data
                bannerContent.postValue(Pair(banner, newContent))
            }) { error ->
                errorMessage.postValue(Pair(error.message, false))
                // onRequestEnd is called only on failure; on success the caller has to end
                // progress itself.
                progressHandler?.onRequestEnd()
            }

        subscriptions[10] = observables
        addDisposable(subscriptions[10])
    }

    fun loadCollection(contentId: Int?) {
        subscriptions[11]?.dispose()
        // The persons feed dubbers, specialPersons and findPersonByParentId.
        subscriptions[11] = dataManager.networkManager.api.getPersonByContentId(contentId)
            .applyResponse()
            .subscribe({
                // A response with isSuccess false is dropped silently, and persons keeps its
                // previous value.
                if (it.isSuccess) {
                    persons.postValue(it.data)
                }
            }) { error ->
                errorMessage.postValue(Pair(error.message, false))
            }
        addDisposable(subscriptions[11])
    }

    fun emitComment(page: Int) {
        commentSubject.onNext(page)
    }

    fun getComments(contentId: Int?, progressHandler: ActionCallback? = null) {
        subscriptions[8]?.dispose()

        // Each call builds a new stream, so the distinct() history resets: after getComments is
        // called again, pages already loaded can be fetched anew. Pages hold 10 comments sorted by
        // "CreateDate". An error ends the stream, and later emitComment calls go nowhere until
        // getComments runs again.
        subscriptions[8] =
            commentSubject
                .distinct()
                .flatMapSingle { page ->
                    dataManager.networkManager.api
                        .getComments(
                            contentId, page, 10, "CreateDate"
                        )
                        .applyPagedData(progressHandler)
                }
                .subscribe({
                    comments.postValue(it)
                }) { error ->
                    errorMessage
                        .postValue(
                            Pair(error.message, false)
                        )
                    progressHandler?.onRequestEnd()
                }

        addDisposable(subscriptions[8])
    }

    //////////////Details
    fun loadContentDetails(contentId: Int?, progressHandler: ActionCallback?) {
        subscriptions[1]?.dispose()
        val contentObservable = dataManager.networkManager.api
            .getContent(contentId)
            .applyResponse()
        val attachmentObservable = dataManager.networkManager.api
            .getContentAttachments(contentId, null, false)
            .applyResponse()
        val customerObservable = dataManager.networkManager.api
            .getContentDataForCustomer(contentId)
            .applyResponse()
        // zip waits for all three calls and fails as a whole if any one fails. The banner request
        // only starts after that, so it adds to the total time.
        subscriptions[1] = Single
            .zip(contentObservable, attachmentObservable, customerObservable, ::Triple)
            .flatMap { multipleResponse ->
                dataManager.networkManager.api.getBannerList(1, 1, "random")
                    .applyData()
                    .map { it.BannerListV3?.firstOrNull() ?: BannerV3() }
                    .map { Pair(it, multipleResponse) }
            }
            .subscribe({ (banner, responses) ->
                val (contentResponse, attachmentResponse, customerResponse) = responses
                // Only the content and attachment responses are checked. The customer response's
                // data is used even when it reports failure, and may be null.
                if (contentResponse.isSuccess && attachmentResponse.isSuccess) {
                    val content = contentResponse.data
                    content?.trailerList = attachmentResponse.data?.trailers
                    content?.attachmentList = attachmentResponse.data?.attachments
                    content?.customerContent = customerResponse.data
                    content?.trafficInfo = attachmentResponse.data?.trafficInfo
                    // Age-limited content is reported with error code 118
                    if (content?.customerContent?.hasAgeRangeLimitation == true) {
                        // Age-limited content never posts bannerContent, so the screen gets only
                        // the code.
                        errorCode.postValue(118)
                    } else {
                        bannerContent.postValue(Pair(banner ?: BannerV3(), content ?: Content()))
                    }
                } else {
                    // If the content succeeds but the attachments fail, the code posted is still
                    // the content response's code.
                    errorCode.value = contentResponse.code
                }
            }) { error ->
                errorMessage.postValue(Pair(error.message, false))
                progressHandler?.onRequestEnd()
            }
        addDisposable(subscriptions[1])
    }

    fun loadContentWithCustomer(progressHandler: ActionCallback, contentId: Int?) {
        // Both calls use applyData, so each yields its payload and any failure goes to ErrorLogger
        // alone, with no errorMessage or errorCode.
        subscriptions[12]?.dispose()
        val contentObservable = dataManager.networkManager.api
            .getContent(contentId)
            .applyData()
        val customerObservable = dataManager.networkManager.api
            .getContentDataForCustomer(contentId)
            .applyData()
        subscriptions[12] = Single
            .zip(contentObservable, customerObservable, ::Pair)
            .subscribe({ (content, customerContent) ->
                content.customerContent = customerContent
                // No banner is fetched on this path; an empty BannerV3 is posted with the content.
                bannerContent.postValue(Pair(BannerV3(), content))
                subscriptions[3]?.dispose()
                // The collection stream is subscribed only after content and customer data arrive,
                // so pages emitted earlier are lost. Retrying loadContentWithCustomer replaces
                // this stream and clears its distinct() history.
                subscriptions[3] = pageSubject
                    .distinct()
                    .flatMapSingle { page ->
                        dataManager.networkManager.api
                            .getContentCollection(Request(ContentCollectionRequest(contentId).apply { pageIndex = page }))
                            .applyData(progressHandler)
                    }
                    .subscribe({ collectionContent.postValue(it) }, ErrorLogger::e)
                addDisposable(subscriptions[3])
            }, ErrorLogger::e)
        addDisposable(subscriptions[12])
    }


    fun loadAttachments(
        content: Content,
        season: Int,
        onFinished: (
            btn: Attachment?,
            seasons: HashMap<Int, ArrayList<Attachment>>?, content: Content
        ) -> Unit
    ) {
        // A new list and map are made on each call. The map passed to onFinished holds one key,
        // the season asked for.
        val attachments = ArrayList<Attachment>()
        val seasons = HashMap<Int, ArrayList<Attachment>>()
        subscriptions[2]?.dispose()


        subscriptions[2] = dataManager.networkManager.api
            .getContentAttachments(
                content.contentId, season
            )
            .applyData()
            .map { it.attachments.orEmpty() }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                attachments.addAll(result)
                seasons[season] = attachments
                // The first attachment, or null when the season has none, is passed as the btn
                // argument.
                onFinished(attachments.firstOrNull(), seasons, content)
            }, ErrorLogger::e)

        addDisposable(subscriptions[2])
    }

    /**
     * Returns people whose role is DIRECTOR or ACTORS, or null while persons has no value.
     */
    fun specialPersons(): List<Person>? {
        // Like dubbers, this filters the current persons value on every call.
        return persons.value?.filter {
            it.personRoleId == Person.DIRECTOR || it.personRoleId == Person.ACTORS
        }
    }

    fun findPersonByParentId(parentId: Int?): Person? {
        // Returns null at once for a null parentId. Otherwise it returns the first dubber with a
        // matching parentId, and null if persons is not loaded or nothing matches.
        if (parentId == null) return null
        return dubbers?.firstOrNull { it.parentId == parentId }
    }

    //////Related
    fun loadRelatedPage(contentId: Int, onError: () -> Unit) {
        subscriptions[0]?.dispose()

        // Each page holds 12 items and is sent with the settings code and the supported codes.
        // Because of distinct(), an already fetched page is not fetched again within one stream.
        subscriptions[0] =
            relatedSubject
                .distinct()
                .flatMapSingle { page ->
                    dataManager.networkManager.api
                        .getRelatedContents(
                            contentId,
                            12, page, getSettingsCode(), getSupportedCodes()
                        )
                        .applyData()
                }
                .subscribe({
                    relatedContents.postValue(it)
                }) {
                    // The error ends the stream, so later emitRelated calls do nothing until
                    // loadRelatedPage subscribes again.
                    onError()
                }


        addDisposable(subscriptions[0])
    }

    companion object
}

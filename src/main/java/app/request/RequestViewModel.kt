package app.request

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.ActionCallback
import app.component.AppComponent
import livedata.LiveEvent
import logging.ErrorLogger
import app.network.discovery.NetworkDiscovery
import api.ApiResponse
import api.ListApiResponse
import app.network.rx.ApiDataSingle
import app.network.rx.ApiResponseSingle
import app.network.rx.ApiStatusCompletable
import app.network.rx.ApiStatusSingle
import app.network.rx.GenericResponseSingle
import app.network.rx.PagingResponseSingle
import app.paging.TimeoutRetryPolicy
import com.quaretia.app.tv.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import org.sollador.android.model.response.SettingsItem
import retrofit2.HttpException
import retrofit2.adapter.rxjava2.Result
import org.sollador.android.core.di.modules.data.network.utils.HttpException as ResponseHttpException

open class RequestViewModel(
    mDataManager: AppComponent,
    mCompositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : ViewModel() {

    var callback: ActionCallback? = null

    /**
     * One flag shared by all requests. It is set when a request chain is built and cleared when
     * any chain terminates, so it reflects only the most recent start or finish.
     */
    var isLoading: Boolean = false
    val dataManager: AppComponent = mDataManager

    /**
     * Holds request and connectivity subscriptions so onCleared can end them together.
     */
    private val disposables = mCompositeDisposable

    private val networkDiscovery = networkDiscovery

    /**
     * Keyed subscriptions that can be replaced individually; observeNetworkState uses key -1.
     */
    var subscriptions = HashMap<Int, Disposable>()

    /**
     * Receives every error that reaches handleError, with no message filtering.
     */
    private var errorSubject = LiveEvent<Throwable>()
    /**
     * Receives only errors whose message is non-null and contains neither of the two fixed phrases
     * checked in handleError.
     */
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * returns the data wrapped inside the ApiResponse
     */
    fun <MODEL> makeRequest(
        single: Single<Result<ApiResponse<MODEL>>>,
        callback: ActionCallback? = null
    ): Single<MODEL> {
        // This runs when the method is called, not when the Single is subscribed. The caller must
        // subscribe for doFinally to reset the flag and end the callback.
        isLoading = true
        callback?.onRequestStart()

        // retry sits below observeOn and resubscribes the upstream, re-running the adapter.
        // doOnError sits after retry, so handleError sees only the error left once the policy
        // stops retrying.
        return single
            .flatMap(ApiDataSingle<MODEL>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(TimeoutRetryPolicy(3))
            .doOnError { e ->
                handleError(e, callback)
            }
            .doFinally {
                // Runs on success, error or disposal, so start and end callbacks stay paired
                // whichever way the Single ends.
                callback?.onRequestEnd()
                isLoading = false
            }
    }

    /**
     * same ApiResponse pattern but this makes Completable for when we have no data but just a success message
     */
    fun <MODEL> makeCompletableRequest(
        single: Single<Result<ApiResponse<MODEL>>>,
        callback: ActionCallback? = null
    ): Completable {
        isLoading = true
        callback?.onRequestStart()

        // The adapter turns the response into a Completable, so any payload is dropped and only
        // the status decides completion or error.
        return single
            .flatMapCompletable(ApiStatusCompletable<MODEL>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(TimeoutRetryPolicy(3))
            .doOnError { e ->
                handleError(e, callback)
            }
            .doFinally {
                callback?.onRequestEnd()
                isLoading = false
            }
    }

    /**
     * runs for ListApiResponse types which hold some list datas
     * that are paged or have next or previous keys
     */
    fun <MODEL> makeRequestPaged(
        single: Single<Result<ListApiResponse<MODEL>>>,
        callback: ActionCallback?
    ): Single<Pair<Int?, List<MODEL>>> {
        isLoading = true
        callback?.onRequestStart()

        // The adapter maps the list response to a pair of a nullable Int and the item list; this
        // method passes that pair through unchanged.
        return single
            .flatMap(PagingResponseSingle<MODEL>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(TimeoutRetryPolicy(3))
            .doOnError { e ->
                handleError(e, callback)
            }
            .doFinally {
                callback?.onRequestEnd()
                isLoading = false
            }

    }

    /**
     * returns the whole ListApiResponse, an unsuccessful response gets logged
     */
    fun <MODEL> fullMakeRequestAlt(
        single: Single<Result<ListApiResponse<MODEL>>>,
        callback: ActionCallback?
    ): Single<ListApiResponse<MODEL>> {
        isLoading = true
        callback?.onRequestStart()



        // The checker runs after retry and only on success, so an unsuccessful body is logged but
        // still delivered to the subscriber.
        return single
            .flatMap(ApiResponseSingle<MODEL>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(TimeoutRetryPolicy(3))
            .doOnSuccess(ResultChecker)
            .doOnError { e ->
                handleError(e, callback)
            }
            .doFinally {
                callback?.onRequestEnd()
                isLoading = false
            }
    }

    /** returns the whole ApiResponse, an unsuccessful response gets logged
     */

    fun <MODEL : Any> fullMakeRequest(
        single: Single<Result<ApiResponse<MODEL>>>,
        callback: ActionCallback? = null
    ): Single<ApiResponse<MODEL>> {
        isLoading = true
        callback?.onRequestStart()


        // Same shape as fullMakeRequestAlt, but for a single-object ApiResponse checked by
        // BaseResponseChecker.
        return single
            .flatMap(ApiStatusSingle<MODEL>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(TimeoutRetryPolicy(3))
            .doOnSuccess(BaseResponseChecker)
            .doOnError { e ->
                handleError(e, callback)
            }

            .doFinally {
                callback?.onRequestEnd()
                isLoading = false
            }
    }

    /**
     * returns the data class and doesnt get the messages
     */

    fun <MODEL : Any> fullMakeRequestPlain(
        single: Single<Result<MODEL>>,
        callback: ActionCallback?
    ): Single<MODEL> {
        isLoading = true
        callback?.onRequestStart()


        // The body is a plain model with no ApiResponse wrapper, so no status checker follows.
        return single
            .flatMap(GenericResponseSingle<MODEL>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .retry(TimeoutRetryPolicy(3))
            .doOnError { e ->
                handleError(e, callback)
            }

            .doFinally {
                callback?.onRequestEnd()
                isLoading = false
            }

    }

    /**
     * Builds a ResponseHttpException from the response code and message only to log it; it is
     * never thrown, so the stream continues.
     */
    private object BaseResponseChecker : (ApiResponse<*>) -> Unit {
        override fun invoke(response: ApiResponse<*>) {
            if (!response.isSuccess()) {
                ErrorLogger.logError(
                    ResponseHttpException(
                        response.code(),
                        response.message()
                    )
                )
            }
        }
    }

    private object ResultChecker : (ListApiResponse<*>) -> Unit {
        override fun invoke(response: ListApiResponse<*>) {
            if (!response.isSuccess()) {
                ErrorLogger.logError(
                    ResponseHttpException(
                        response.code(),
                        response.message()
                    )
                )
            }
        }
    }

    /**
     * Logs each connectivity state and returns the same object, so the map step passes values
     * through unchanged.
     */
    private object NetworkStateLogger : (com.github.pwittchen.reactivenetwork.library.rx2.Connectivity) -> com.github.pwittchen.reactivenetwork.library.rx2.Connectivity {
        override fun invoke(it: com.github.pwittchen.reactivenetwork.library.rx2.Connectivity): com.github.pwittchen.reactivenetwork.library.rx2.Connectivity {
            ErrorLogger.log("Network connectivity : ${it.state()}")
            return it
        }
    }

    /**
     * Swallows connectivity stream errors, so the stream ends quietly without reaching
     * handleError.
     */
    private object IgnoreErrorHandler : (Throwable) -> Unit {
        override fun invoke(e: Throwable) {
            // ignore errors
        }
    }

    /**
     * Passed to NetworkDiscovery so it can drive the request callback: true calls onRequestStart,
     * false calls onRequestEnd.
     */
    private class LoadingToggle(private val callback: ActionCallback?) : (Boolean) -> Unit {
        override fun invoke(toggle: Boolean) {
            if (toggle) callback?.onRequestStart()
            else callback?.onRequestEnd()
        }

    }

    /**
     * Clears the useHttp preference before asking discovery to ensure HTTPS. handleError reads
     * this flag, so later discovery runs start from false again.
     */
    fun resetNetworkState() {
        dataManager.preferencesManager.putBoolean(
            dataManager.context.getString(
                R.string.useHttp
            ),
            false
        )
        networkDiscovery.ensureHttps(this)
    }

    /**
     * remove all of added disposables from this reference
     */
    override fun onCleared() {
        // After dispose, a CompositeDisposable immediately disposes anything added to it, so
        // addDisposable calls after clearing have no lasting effect.
        disposables.dispose()
        disposables.clear()

        super.onCleared()
    }


    /**
     * Null disposables are ignored.
     */
    fun addDisposable(disposable: Disposable?) {
        if (disposable != null)
            disposables.add(disposable)
    }

    fun observeNetworkState(context: Context) {
        // dispose old observable
        val DEFAULT_INDEX = -1
        // Disposes the previous connectivity subscription first, so repeated calls keep a single
        // active listener.
        subscriptions[DEFAULT_INDEX]?.dispose()
        // add
        subscriptions[DEFAULT_INDEX] =
            com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
                .observeNetworkConnectivity(context)
                .toFlowable(BackpressureStrategy.LATEST)
                .map(NetworkStateLogger)
                .subscribe(
                    {
                        // Pushes each connectivity value into the network manager's connectivity
                        // stream for other observers.
                        dataManager.networkManager.getNetworkConnectivity()
                            .onNext(it)
                    },

                    IgnoreErrorHandler
                )

        // Also tracked in the composite so onCleared stops it even if it is never replaced.
        addDisposable(subscriptions[DEFAULT_INDEX])
    }

    /**
     * Returns 2 only when isGapKidsTv is true, otherwise null.
     */
    fun getSettingsCode(): Int? = if (isGapKidsTv()) 2 else null

    fun getErrorSubject(): LiveEvent<Throwable> {
        return errorSubject
    }

    /**
     * Always yields the string "3,4".
     */
    protected fun getSupportedCodes() = listOf(3, 4).joinToString(",")

    /**
     * network errors are passed to the network discovery,
     * any other error is posted to the error observers
     */
    protected fun handleError(
        e: Throwable,
        callback: ActionCallback?
    ) {
        // Every error is logged before routing.
        ErrorLogger.logError(
            e
        )

        // SSLHandshakeException, UnknownHostException and SocketTimeoutException are all
        // IOExceptions and take this branch. Retrofit's HttpException is not an IOException, so it
        // is listed separately; for example, an HTTP 500 goes to network discovery.
        val requestRetry = e is UnknownHostException
                || e is SocketTimeoutException
                || e is HttpException
                || e is IOException

        if (requestRetry) {
            // The flag is written before the read below, so after a handshake failure discovery is
            // initialised with useHttp true.
            if (e is SSLHandshakeException) {
                dataManager.preferencesManager.putBoolean(
                    dataManager.context.getString(
                        R.string.useHttp
                    ),
                    true
                )
            }
            // Discovery receives this ViewModel, the error, the current useHttp flag, a callback
            // for the error it finally reports, and a loading toggle bound to this request's
            // callback.
            networkDiscovery.init(this, e, dataManager.preferencesManager.getBoolean(
                dataManager.context.getString(
                    R.string.useHttp
                ),
                false
            ), { throwable ->

                if (throwable.message != null &&
                    !throwable.message!!.contains(
                        "کاربر یافت نشد."
                    )
                ) {
                    if (throwable.message != null && !throwable.message!!.contains(
                            "کاربر مورد نظر یافت نشد"
                        )
                    ) errorLiveData.postValue(throwable)
                }
                errorSubject.postValue(throwable)
            }, LoadingToggle(callback))
        } else {
            // Same filtering as the discovery callback, applied directly to the original error.
            if (e.message != null && !e.message!!.contains(
                    "کاربر یافت نشد."
                )
            ) {
                if (e.message != null && !e.message!!.contains(
                        "کاربر مورد نظر یافت نشد"
                    )
                ) errorLiveData.postValue(e)
            }

            errorSubject.postValue(e)
        }
    }

    /**
     * A missing preference counts as "false"; toBoolean returns true only for "true", ignoring
     * case.
     */
    fun hasSubscription(): Boolean =
        (dataManager.userManager.getPreference(
            dataManager.context.getString(R.string.hasSubscription)
        ) ?: "false").toBoolean()

    /**
     * Defaults to false when the key is absent.
     */
    fun isGapKidsTv() =
        dataManager?.preferencesManager
            ?.getBoolean(SettingsItem.AppSettingsKey.GAPKIDS_TV.key, false) ?: false

    /**
     * True if either the user preferences or the account store holds exactly "GUEST"; the match is
     * case-sensitive.
     */
    fun isGuestMode(): Boolean =
        (dataManager.userManager.getPreference(
            dataManager.context.getString(
                R.string.userMode
            )
        ) == "GUEST") || (dataManager.accountManager.getValue(
            dataManager.context.getString(R.string.userMode)
        ) == "GUEST")

    /**
     * Mirrors isGuestMode with "USER"; both can be false when neither store has a matching value.
     */
    fun isUserMode(): Boolean =
        (dataManager.userManager.getPreference(
            dataManager.context.getString(
                R.string.userMode
            )
        ) == "USER") || (dataManager.accountManager.getValue(
            dataManager.context.getString(R.string.userMode)
        ) == "USER")

    /**
     * Reads the flag through a string resource key, defaulting to false.
     */
    fun isInIran() =
        dataManager.preferencesManager
            .getBooleanRes(
                R.string.inIran,
                false
            )


    companion object
}

/*
 * Runs the login start-up checks and the guest sign-in. fetchCustomerStatus gets an advertising
 * ID, or "UNKNOWN", and stores it as the device ID. It then zips the customer-status, app-info and
 * profile requests into one triple, posts it to customerStatusLiveData and saves a ban flag.
 * guestLogin later reads that stored device ID and posts the returned user to userLiveData, and
 * saveUserSession persists a user with its mode. Subscription slots 0 and 4 are disposed before
 * each reuse, so a repeated call replaces the earlier chain.
 */
package app.auth

import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.paging.TimeoutRetryPolicy
import app.request.RequestViewModel
import app.session.UserSessionStore
import app.settings.AppUtils
import com.quaretia.app.tv.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import org.sollador.android.model.request.GuestUser
import org.sollador.android.model.response.CheckCustomerStatusResponse
import org.sollador.android.model.response.ClientInfoResponse
import org.sollador.android.core.model.User
import org.sollador.android.model.response.UserDto

class LoginViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {


    fun logEvent(eventLog:String){
        dataManager.eventManager.logEvent(eventLog)
    }

    /**
     * Acts as the three-argument combiner that Single.zip expects, and every fetchCustomerStatus
     * call reuses the one shared instance.
     */
    class LoginStatusCombiner :
        (CheckCustomerStatusResponse, ClientInfoResponse, UserDto) -> Triple<CheckCustomerStatusResponse, ClientInfoResponse, UserDto> {
        override fun invoke(status: CheckCustomerStatusResponse, clientInfoRequest: ClientInfoResponse, profile: UserDto) =
            Triple(status, clientInfoRequest, profile)

        companion object {
            val instance = LoginStatusCombiner()
        }
    }

    val customerStatusLiveData = MutableLiveData<Triple<CheckCustomerStatusResponse, ClientInfoResponse, UserDto>>()

    fun fetchCustomerStatus(checkUpdate: Boolean) {

        callback?.cancel()

        // Disposing slot 0 first means a second call stops the earlier chain, so it cannot post a
        // stale triple afterwards.
        subscriptions[0]?.dispose()
        subscriptions[0] = loadAdvertisingId(checkUpdate)
            .flatMap { advertisingId ->
                dataManager.preferencesManager.put(R.string.userDeviceId, advertisingId)
                // Customer status is requested only for a logged-in session in user or guest mode;
                // otherwise a default response stands in so the zip still gets three values.
                val status = if (UserSessionStore.isLoggedIn(dataManager.context, dataManager.preferencesManager) && isUserMode())
                    makeRequest(dataManager.networkManager.accountApi.checkCustomerStatus())
                else if (UserSessionStore.isLoggedIn(dataManager.context, dataManager.preferencesManager) && isGuestMode())
                    makeRequest(dataManager.networkManager.accountApi.checkCustomerStatus())
                else Single.just(CheckCustomerStatusResponse())

                // App info is always requested, and isGapKidsTv picks which of the two app names
                // is sent.
                val update = makeRequest(dataManager.networkManager.appInfoApi
                    .getMobileAppInfo(if (isGapKidsTv()) "Kidsbox" else "Reelbox-Home"))

                // Only a logged-in user-mode session fetches the profile, and guests get an empty
                // UserDto.
                val profile = if (UserSessionStore.isLoggedIn(dataManager.context, dataManager.preferencesManager) && isUserMode())
                    makeRequest(dataManager.networkManager.accountApi.getCustomerWithProfile())
                else Single.just(UserDto())

                // The zip emits only once all three requests succeed; one failure fails the whole
                // chain, which then reaches the error subject instead of the LiveData.
                Single.zip(
                    status, update, profile,
                    LoginStatusCombiner.instance
                )

            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The server's device-limit answer is the ban flag the splash checks.
                    dataManager.preferencesManager.putBooleanRes(R.string.ban_session_state, it.first.session?.validityNumberOfDevices == false)
                    // With a null session, validityNumberOfDevices == false evaluates to false, so
                    // the saved ban flag is false.
                    customerStatusLiveData.postValue(it)
                },
                {
                    getErrorSubject().postValue(it)
                }
            )
        addDisposable(subscriptions[0])
    }


    val userLiveData = MutableLiveData<User>()

    fun saveUserSession(user: User, userMode: String) {
        val session = dataManager.userManager
        dataManager.preferencesManager.put("DEVICE_TOKEN", null)
        session.saveUser(user)
        session.setPreference(dataManager.context.getString(R.string.userMode), userMode)
        // The verify time is stored as text, and "0" stands in when verifiedDate is null.
        session.setPreference(dataManager.context.getString(R.string.verifyTime), user.verifiedDate?.toString()?: "0" )
    }

    /**
     * With checkUpdate false, no lookup happens. Otherwise the ID is fetched on the IO scheduler
     * and retried through TimeoutRetryPolicy(3). A final error is reported, then replaced by
     * "UNKNOWN", so this step never fails the caller's chain.
     */
    fun loadAdvertisingId(checkUpdate: Boolean): Single<String> = if (!checkUpdate) Single.just("UNKNOWN") else Single.fromCallable {
        AdvertisingIdClient.getAdvertisingIdInfo(dataManager.context).id

    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .retry(TimeoutRetryPolicy(3))
        .doOnError {
            getErrorSubject().postValue(it)
        }.onErrorReturn {
            "UNKNOWN"
        }


    fun guestLogin(failedAction: ActionCallback?) {
        // "_ID" is returned when no device ID was saved; this case, "UNKNOWN" and an empty string
        // all lead to the random ID, which is 31 characters with hyphens.
        val storedDeviceId = dataManager.preferencesManager.getStringRes(R.string.userDeviceId, "_ID")
        // Without a usable advertising ID, build a random one in the 8-4-4-12 layout
        val internalId = if (storedDeviceId == "UNKNOWN" || storedDeviceId == "" || storedDeviceId == "_ID") AppUtils.randomAlphanumeric(8) + "-" +
                AppUtils.randomAlphanumeric(4) + "-" + AppUtils.randomAlphanumeric(4) + "-" +
                AppUtils.randomAlphanumeric(12) else storedDeviceId
        subscriptions[4]?.dispose()
        subscriptions[4] = fullMakeRequest(dataManager.networkManager.accountApi.loginGuest(GuestUser(), internalId ?: ""), failedAction)
            .subscribe(
                {
                    // Check Response Is Successful
                    if (it.isSuccessful)
                        userLiveData.value = it.data
                    else {
                        // A non-successful response is wrapped in the same HttpException and
                        // posted both to errorLiveData and to the error subject.
                        errorLiveData.postValue(HttpException(it.code, it.message))
                        getErrorSubject().postValue(HttpException(it.code, it.message))
                    }
                },
                {
                    getErrorSubject().postValue(it)
                })
        addDisposable(subscriptions[4])
    }
}

/*
 * Runs the sign-in flows: phone-number login, code confirmation with an invite-code fetch,
 * code-only login, session reset and gift-code lookup and redemption. Each flow disposes the
 * subscription stored under its request constant, starts a new Rx request and publishes the
 * outcome through LiveData fields or the shared error subject. The mutable loginRequest carries
 * the username, gift code and freePackage flag from loginWithUsername into confirmLogin, so the
 * login call has to come first. Failed logins rebuild it with only the device id. saveUser
 * persists a returned user and refreshes subscription info.
 */
package login

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import app.settings.syncSettings
import app.settings.SubscriptionStatus
import com.quaretia.app.tv.R
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import org.sollador.android.model.request.AppLogModel
import org.sollador.android.model.request.ConfirmRequest
import org.sollador.android.model.request.LoginRequest
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.UseGiftCodeRequest
import org.sollador.android.model.response.CheckCustomerStatusResponse
import org.sollador.android.model.response.Customer
import org.sollador.android.model.response.LoginResponse
import org.sollador.android.model.response.User
import org.sollador.android.model.response.toUser

class LoginViewModel(
    dataManager: AppComponent,
    compositeDisposable: io.reactivex.disposables.CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    private val mDataManager get() = dataManager
    private val errorSubject @JvmName("errorEvents") get() = getErrorSubject()

    companion object {
        // These values are keys into subscriptions. USERNAME_REQUEST is shared by
        // loginWithUsername and fetchUserInfo, and CONFIRM_CODE_REQUEST by confirmLogin and
        // loginWithCode, so starting either one of a pair disposes the other's pending request.
        const val USERNAME_REQUEST = 0
        const val USERNAME_PASS_REQUEST = 1
        const val CONFIRM_CODE_REQUEST = 2
        const val USE_GIFT_CODE_REQUEST = 7
        const val USE_GIFT_CODE_CONFIRM_REQUEST = 8
    }


    /**
     * Read at call time into loginRequest and ConfirmRequest, so it must be set before
     * loginWithUsername, loginFreePackage or confirmLogin is called.
     */
    var freePackage = false
    val userLiveData by lazy { MutableLiveData<User>() }
    val currentUser by lazy { MutableLiveData<User>() }
    val loginResponse by lazy { MutableLiveData<LoginResponse>() }
    val verifiedUser by lazy { MutableLiveData<User>() }
    val secondLoginResponse by lazy { MutableLiveData<LoginResponse>() }


    val user = MutableLiveData<User>()
    val errorMessage = MutableLiveData<String>()
    val giftCodeResult = MutableLiveData<Triple<Boolean, String?, Boolean>>()
    private val messageLiveData = MutableLiveData<String>()

    fun getMessageLiveData() = messageLiveData


    /**
     * Holds only the device id until loginWithUsername or loginFreePackage fills it. Failure
     * handlers reassign a fresh instance of this same shape.
     */
    var loginRequest = LoginRequest(deviceId = mDataManager.sourceChannelManager.getDeviceId())

    val messageMediator = MediatorLiveData<String>()

    /**
     * In "USER" mode it stores the device token, then rebuilds a status response from the verified
     * date and non-null packages. It does that only if the LiveData picked by forCurrentUser
     * already holds a value: currentUser for the code login, loginResponse for the phone login.
     * Any other mode stores only the verified date as text, "0" when it is null.
     */
    fun saveUser(user: User, userMode: String, forCurrentUser: Boolean) {
        with(mDataManager.userManager) {
            mDataManager.userManager.saveUser(user.toUser())
            setPreference(mDataManager.context.getString(R.string.userMode), userMode)
            if (userMode == "USER") {
                mDataManager.preferencesManager.set("DEVICE_TOKEN", user.deviceToken)
                if (forCurrentUser) {
                    if (currentUser.value != null)
                        SubscriptionStatus.updateSubscriptionInfo(
                            mDataManager.userManager,
                            mDataManager.context,
                            CheckCustomerStatusResponse(
                                customer = Customer(verifiedDate = user.verifiedDate),
                                packages = user.packages?.filterNotNull()
                            )
                        )
                } else {
                    if (loginResponse.value != null)
                        SubscriptionStatus.updateSubscriptionInfo(
                            mDataManager.userManager,
                            mDataManager.context,
                            CheckCustomerStatusResponse(
                                customer = Customer(verifiedDate = user.verifiedDate),
                                packages = user.packages?.filterNotNull()
                            )
                        )
                }
            } else setPreference(
                mDataManager.context.getString(R.string.verifyTime),
                "${user.verifiedDate ?: 0L}"
            )
        }
    }


    /**
     * Branches on the lookup code. 2 and -1 post (false, null, true). 1 posts the success flag and
     * message. 4 chains into useGiftCode, whose result carries false as the third element. Other
     * codes post nothing. The third element therefore tells observers which step produced the
     * result.
     */
    fun redeemGiftCode(giftCode: String, callback: ActionCallback? = null) {
        subscriptions[USE_GIFT_CODE_REQUEST]?.dispose()
        subscriptions[USE_GIFT_CODE_REQUEST] =
            fullMakeRequestAlt(
                mDataManager.networkManager.giftCodeApi.getPackageList(
                    discountCode = giftCode
                ),
                callback
            ).subscribe({
                when (it.code) {
                    2 -> {
                        giftCodeResult.postValue(Triple(false, null, true))
                        return@subscribe
                    }
                    1 -> giftCodeResult.postValue(Triple(it.isSuccess, it.message ?: "", true))
                    // the code can be applied, so apply it
                    4 -> useGiftCode(callback, giftCode)
                    -1 -> {
                        giftCodeResult.postValue(Triple(false, null, true))
                        return@subscribe
                    }
                }
            }, {
            })
        addDisposable(subscriptions[USE_GIFT_CODE_REQUEST]!!)

    }

    /**
     * The username comes from loginRequest rather than a parameter, so it is whatever the last
     * login set, or the reset value after a failed login. Type 3 matches the type used by the
     * phone login.
     */
    fun confirmLogin(
        callback: ActionCallback?,
        code: String? = null,
        key: String? = null,
        inviteCode: String? = null,
    ) {
        callback?.onProgress()
        subscriptions[CONFIRM_CODE_REQUEST]?.dispose()
        subscriptions[CONFIRM_CODE_REQUEST] =
            fullMakeRequest(
                mDataManager.networkManager.accountApi.confirm(
                    ConfirmRequest(
                        username = loginRequest.username,
                        code = code,
                        verificationCode = key,
                        deviceId = mDataManager.sourceChannelManager.getDeviceId(),
                        freePackage = freePackage,
                        // client type
                        type = 3,
                        appLog = AppLogModel(phoneNo = loginRequest.username),
                        friendInviteCode = inviteCode
                    )
                )
            )
                .flatMap {
                    // Codes 73, 78, 83 and 85 continue to the invite-code request even when
                    // isSuccess is false. Any other failure takes the io.reactivex.Single.p branch and skips
                    // it.
                    if (!it.isSuccess && it.code !in arrayOf(
                            73, 78, 83, 85
                        )
                    ) io.reactivex.Single.just(it)
                    else makeRequest(
                        mDataManager.networkManager.accountApi.getInviteCode(it.data?.token)
                    ).map { inviteCode ->
                        it.data?.inviteCode = inviteCode.code
                        // The invite code is written into the response's own data object and the
                        // same response flows on, so the subscriber sees a single enriched
                        // response.
                        it
                    }
                }
                .subscribe({
                    // Example: code 83 with isSuccess false raises an error on the subject and
                    // still publishes userLiveData. Code 73 only publishes userLiveData. Any other
                    // failure completes the callback and reports the error twice, via the subject
                    // and errorMessage. The callback is not completed on the accepted path.
                    if (it.isSuccess || it.code in arrayOf(73, 78, 83, 85)) {
                        if (it.code == 83 || it.code == 85) errorSubject.value =
                            HttpException(it.code, it.message)
                        userLiveData.value = it.data
                    } else {
                        callback?.onComplete()
                        errorSubject.value =
                            HttpException(it.code, it.message)
                        errorMessage.postValue(it.message)
                    }
                }, {
                    // Reached when the confirm or invite-code request itself errors; the
                    // throwable's message is posted.
                    errorMessage.postValue(it.message)
                    callback?.onComplete()
                })
        addDisposable(subscriptions[CONFIRM_CODE_REQUEST]!!)
    }

    /**
     * Settings are synced before the session and stored user are cleared. The user request is then
     * posted to the main looper 200 ms later, so it runs after these steps.
     */
    fun resetSession(activity: Activity, callback: ActionCallback?) {
        syncSettings(activity, this, false, false, false, true)
        mDataManager.accountManager.clearSession()
        mDataManager.userManager.clearUser()
        Handler(Looper.getMainLooper()).postDelayed({ fetchUserInfo(callback) }, 200)
    }

    /**
     * Sends a type-6 login with no other fields. Only a successful response reaches verifiedUser;
     * an unsuccessful one is ignored, and a stream error resets loginRequest.
     */
    private fun fetchUserInfo(callback: ActionCallback?) {
        subscriptions[USERNAME_REQUEST]?.dispose()
        subscriptions[USERNAME_REQUEST] = fullMakeRequest(
            mDataManager.networkManager.accountApi.loginUser(
                LoginRequest(type = 6)
            ), callback
        ).subscribe({
            if (it.isSuccess) verifiedUser.postValue(it.data)
        }, {
            loginRequest = LoginRequest(deviceId = mDataManager.sourceChannelManager.getDeviceId())
        })
        addDisposable(subscriptions[USERNAME_REQUEST]!!)
    }

    /**
     * Confirms with only the code and type 6, then fetches app info with a name chosen by
     * isGapKidsTv(). Because the two results are paired, currentUser is set only when both
     * requests succeed. An error in either one completes the callback.
     */
    fun loginWithCode(callback: ActionCallback?, code: String?) {
        callback?.onProgress()
        subscriptions[CONFIRM_CODE_REQUEST]?.dispose()
        subscriptions[CONFIRM_CODE_REQUEST] =
            makeRequest(
                mDataManager.networkManager.accountApi
                    .confirm(
                        ConfirmRequest(
                            code = code,
                            type = 6
                        )
                    ),
                callback
            )
                .flatMap { apiRes ->
                    val second = makeRequest(
                        mDataManager.networkManager.appInfoApi.getMobileAppInfo(
                            if (isGapKidsTv()) "Gapkid" else "Quaretia-TV"
                        )
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

                    second.map { Pair(apiRes, it) }
                }
                .subscribe({ (confirmResponse, _) ->
                    isLoading = true
                    // saveUser with forCurrentUser true checks this value before updating
                    // subscription info.
                    currentUser.value = confirmResponse
                }, {
                    callback?.onComplete()
                })
        addDisposable(subscriptions[CONFIRM_CODE_REQUEST]!!)
    }


    /**
     * Removes at most one leading zero: "0912" becomes "912", "00912" becomes "0912". Null or
     * empty input returns "".
     */
    fun stripLeadingZero(username: String?): String {
        var cNumber = when {
            username.isNullOrEmpty() -> ""
            else -> username
        }
        if (cNumber.startsWith("0")) {
            cNumber = cNumber.substring(1)
        }
        return cNumber
    }

    /**
     * Code 24 is accepted like a success but is also pushed to the error subject. Any other
     * failure replaces loginRequest, dropping the username and gift code set above before a later
     * confirmLogin can use them.
     */
    fun loginWithUsername(callback: ActionCallback?, username: String?, giftCode: String?) {
        loginRequest.username = stripLeadingZero(username)
        loginRequest.giftCode = giftCode
        loginRequest.freePackage = freePackage
        loginRequest.appLog = AppLogModel(phoneNo = stripLeadingZero(username))
        loginRequest.type = 3
        subscriptions[USERNAME_REQUEST]?.dispose()
        subscriptions[USERNAME_REQUEST] = fullMakeRequest(
            mDataManager.networkManager.accountApi.login(
                loginRequest
            ), callback
        ).subscribe({
            if (it.code == 24 || it.isSuccess) {
                if (it.code == 24) errorSubject.value = HttpException(it.code, it.message)
                isLoading = true
                this.loginResponse.value = it.data
            } else {
                // The failure message goes to messageLiveData, which errorMessage observers do not
                // see.
                loginRequest = LoginRequest(deviceId = mDataManager.sourceChannelManager.getDeviceId())
                errorSubject.value = HttpException(it.code, it.message)
                messageLiveData.postValue(it.message)
            }
        }, {
            loginRequest = LoginRequest(deviceId = mDataManager.sourceChannelManager.getDeviceId())
        })
        addDisposable(subscriptions[USERNAME_REQUEST]!!)
    }

    /**
     * Builds the same request as loginWithUsername but uses its own subscription slot and
     * publishes to secondLoginResponse. A failure only raises the error subject; it neither resets
     * loginRequest nor posts a message.
     */
    fun loginFreePackage(callback: ActionCallback?, username: String?, giftCode: String? = null) {
        loginRequest.username = stripLeadingZero(username)
        loginRequest.giftCode = giftCode
        loginRequest.freePackage = freePackage
        loginRequest.appLog = AppLogModel(phoneNo = stripLeadingZero(username))
        loginRequest.type = 3
        subscriptions[USERNAME_PASS_REQUEST]?.dispose()
        subscriptions[USERNAME_PASS_REQUEST] = fullMakeRequest(
            mDataManager.networkManager.accountApi.login(
                loginRequest
            ), callback
        ).subscribe({
            if (it.isSuccess || it.code == 24) {
                if (it.code == 24) errorSubject.value =
                    HttpException(
                        it.code, it.message
                    )
                secondLoginResponse.value = it.data
            } else errorSubject.value = HttpException(
                it.code, it.message
            )
        }, {
        })
        addDisposable(subscriptions[USERNAME_PASS_REQUEST]!!)
    }

    fun logEvent(eventLog: String) {
        mDataManager.eventManager.logEvent(eventLog)
    }

    /**
     * The phone number is read from the stored user, so a user must already be saved for the
     * request to carry one.
     */
    fun useGiftCode(callback: ActionCallback?, giftCode: String?) {
        subscriptions[USE_GIFT_CODE_CONFIRM_REQUEST]?.dispose()
        subscriptions[USE_GIFT_CODE_CONFIRM_REQUEST] =
            fullMakeRequest(
                mDataManager.networkManager.giftCodeApi.useGiftCode(
                    Request(
                        request = UseGiftCodeRequest(
                            phone = mDataManager.userManager.getUserPhone(),
                            giftCode = giftCode
                        )
                    )
                ),
                callback
            ).subscribe({
                // A null message becomes "", and false marks this result as coming from the
                // redemption step rather than the lookup.
                giftCodeResult.postValue(Triple(it.isSuccess, it.message ?: "", false))
            }, {
            })

        addDisposable(subscriptions[USE_GIFT_CODE_CONFIRM_REQUEST]!!)
    }


}

/*
 * Checks a gift code with getPackageList and, only when the check answers 4, redeems it for the
 * user's phone with useGiftCode. Both steps post to one LiveData triple whose last flag says which
 * step answered. Each step keeps its request under its own key in subscriptions, and a new request
 * disposes the one before it, so only the latest submission posts.
 */
package giftcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.ActionCallback
import app.component.AppComponent
import app.network.discovery.NetworkDiscovery
import app.request.RequestViewModel
import io.reactivex.disposables.CompositeDisposable
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.UseGiftCodeRequest

/** GiftCodeFragment's view model: the gift-code part of login.LoginViewModel (check the code, then use it). */
class GiftCodeViewModel(
    dataManager: AppComponent,
    compositeDisposable: CompositeDisposable,
    networkDiscovery: NetworkDiscovery
) : RequestViewModel(dataManager, compositeDisposable, networkDiscovery) {

    /** Success, message, and whether the result came from the check (true: a discount code) or from useGiftCode (false). */
    private val giftCodeResult = MutableLiveData<Triple<Boolean, String?, Boolean>>()

    fun giftCodeResult(): LiveData<Triple<Boolean, String?, Boolean>> = giftCodeResult

    /**
     * Passes the name straight to the event manager.
     */
    fun logEvent(eventLog: String) {
        dataManager.eventManager.logEvent(eventLog)
    }

    /** The check: 1 = discount code, 4 = unused gift code (used next), 2 = already used, -1 = unknown. */
    fun submitGiftCode(giftCode: String, callback: ActionCallback? = null) {
        // A check still running is dropped, so its result can't arrive after the new one.
        subscriptions[USE_GIFT_CODE_REQUEST]?.dispose()
        subscriptions[USE_GIFT_CODE_REQUEST] =
            fullMakeRequestAlt(dataManager.networkManager.giftCodeApi.getPackageList(giftCode), callback)
                .subscribe({
                    // Codes not listed here post nothing, so the screen gets no result for them.
                    when (it.code) {
                        // These codes post failure with a null message.
                        2, -1 -> giftCodeResult.postValue(Triple(false, null, true))
                        // A missing message becomes an empty string, e.g. code 1 with no message
                        // gives (isSuccess, "", true).
                        1 -> giftCodeResult.postValue(Triple(it.isSuccess, it.message ?: "", true))
                        // The redemption reuses the same callback and code; nothing is posted
                        // until it answers.
                        4 -> useGiftCode(callback, giftCode)
                    }
                }, {
                })
        addDisposable(subscriptions[USE_GIFT_CODE_REQUEST])
    }

    private fun useGiftCode(callback: ActionCallback?, giftCode: String?) {
        // Only a previous redemption is disposed; a running check under the other key is left
        // alone.
        subscriptions[USE_GIFT_CODE_CONFIRM_REQUEST]?.dispose()
        subscriptions[USE_GIFT_CODE_CONFIRM_REQUEST] =
            fullMakeRequest(
                dataManager.networkManager.giftCodeApi.useGiftCode(
                    Request(UseGiftCodeRequest(phone = dataManager.userManager.getUserPhone(), giftCode = giftCode))
                ),
                callback
            ).subscribe({
                // false marks the answer as coming from the redemption, not from the check.
                giftCodeResult.postValue(Triple(it.isSuccess, it.message ?: "", false))
            }, {
            })
        addDisposable(subscriptions[USE_GIFT_CODE_CONFIRM_REQUEST])
    }

    companion object {
        /**
         * The two keys differ so that starting one step never disposes the other.
         */
        const val USE_GIFT_CODE_REQUEST = 7
        const val USE_GIFT_CODE_CONFIRM_REQUEST = 8
    }
}

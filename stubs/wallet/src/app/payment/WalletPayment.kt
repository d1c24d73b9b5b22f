// Stand-in for the wallet payment SDK (the "huma" store flavour's in-app wallet), which can't be had here.
// It takes no payment: start() reports back that the wallet flow ended unpaid, and the app then asks the
// server (DoneApps/PayOrder), which alone says whether the order was paid.
package app.payment

import android.app.Activity

class WalletPayment(private var activity: Activity?) {

    interface WalletCallback {
        fun onSuccess(p0: String)
        fun onFailure(p0: String)
    }

    private var url: String? = null
    private var callback: WalletCallback? = null

    fun url(url: String?) = apply { this.url = url }

    fun callback(callback: WalletCallback) = apply { this.callback = callback }

    fun start() {
        if (activity == null) return
        callback?.onFailure(url.orEmpty())
    }

    fun release() {
        activity = null
        callback = null
    }
}

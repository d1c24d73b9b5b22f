/*
 * Records the installing store's package name once initChannel runs and compares it against fixed
 * store package names. It also supplies a device id that stays the same once stored.
 */
package app.source

import android.content.Context
import android.provider.Settings
import app.account.AccountManager2
import app.prefs.PrefsStore
import com.quaretia.app.tv.R

/** The store the app was installed from, and the device id sent to the backend. */
class SourceChannelManager(
    private val context: Context,
    private val accountManager: AccountManager2,
    private val prefs: PrefsStore
) {
    /**
     * Null until initChannel runs, so every store check is false before then.
     */
    private var installer: String? = null

    fun initChannel() {
        installer = context.packageManager.getInstallerPackageName(context.packageName)
    }

    /**
     * Uses the stored id if it is non-empty. Otherwise it takes ANDROID_ID, or "UNKNOWN" when that
     * is null, and saves it so later calls return the same value.
     */
    fun getDeviceId(): String = prefs.getStringRes(R.string.userDeviceId, "").takeUnless { it.isNullOrEmpty() }
        ?: (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "UNKNOWN").also {
            prefs.putStringRes(R.string.userDeviceId, it)
        }

    fun isMyket() = installer == "ir.mservices.market"
    fun isMyketChannel() = isMyket()
    fun isCafeBazaar() = installer == "com.farsitel.bazaar"
    fun isBazaarChannel() = isCafeBazaar()
    fun isGooglePlay() = installer == "com.android.vending"
}

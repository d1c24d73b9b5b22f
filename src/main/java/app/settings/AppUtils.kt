/*
 * Shared helpers for toasts, connectivity and device checks, opening URLs or a store page, random
 * strings and event texts. The store helper calls openUrl and falls back to a web address when no
 * app handles the store link.
 */
package app.settings

import android.app.UiModeManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.util.show
import org.sollador.android.model.response.GetPackageResponse

/**
 * A null message shows an empty toast instead of failing.
 */
fun showToast(context: Context, message: String?) =
    Toast.makeText(context, message.orEmpty(), Toast.LENGTH_SHORT).show()

object AppUtils {

    fun showToast(context: Context, message: String?) = app.settings.showToast(context, message)

    fun show(view: View) = view.show()

    // Returns false when there is no active network, since the capabilities lookup then returns
    // null. A true result needs only the internet capability, not a validated connection.
    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun hasVpnConnection(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when an active network exists and it has the VPN transport.
        return manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    fun isTelevision(context: Context): Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType ==
            Configuration.UI_MODE_TYPE_TELEVISION

    // Throws ActivityNotFoundException when no app handles the URI, and openMarketApp relies on
    // that.
    fun openUrl(context: Context, url: String?) =
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    /**
     * Opens the store app at [marketPrefix] + [packageName]; without a store app, the web page:
     * [webUrl] itself when [directUrl], else [webUrl] + [packageName].
     */
    fun openMarketApp(
        context: Context, marketPrefix: String, webUrl: String?, packageName: String, directUrl: Boolean = false
    ) {
        try {
            openUrl(context, marketPrefix + packageName)
        } catch (e: ActivityNotFoundException) {
            // With directUrl false, the package name is appended to webUrl. If this call also
            // finds no app, its exception goes to the caller.
            openUrl(context, if (directUrl) webUrl else webUrl + packageName)
        }
    }

    private const val ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyz0123456789"

    // Draws each character at random from the 36 in ALPHANUMERIC; a length of 0 or below gives an
    // empty string.
    fun randomAlphanumeric(length: Int): String =
        (1..length).map { ALPHANUMERIC.random() }.joinToString("")

    /** 65000 ms gives "01:05". */
    fun formatMinutesSeconds(millis: Long): String =
        String.format("%02d:%02d", millis / 60000, millis / 1000 % 60)

    // A null value becomes the empty string.
    fun toSafeString(value: String?): String = value.orEmpty()

    /** The event logged when a package's payment starts ([isStart]) or succeeds. */
    fun getSubscriptionEvent(pkg: GetPackageResponse?, isStart: Boolean): String =
        (if (isStart) "Subscription Start: " else "Subscription Success: ") + pkg?.packageName.orEmpty()

    // A null package or package name leaves just "Package Selected: ".
    fun getPackageSelectionEvent(pkg: GetPackageResponse?): String = "Package Selected: " + pkg?.packageName.orEmpty()
}

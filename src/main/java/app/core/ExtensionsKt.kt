/*
 * Small helpers shared across the app. They rewrite URL schemes, pick the first reachable server
 * from concurrent probes, and turn HTML into plain text. They also fill CDN placeholders in image
 * URLs, run a layout callback once, and parse integers without throwing.
 */
package app.core

import android.os.Build
import android.text.Html
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import app.prefs.PrefsStore
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import org.sollador.android.model.local.AccessedServer
import org.sollador.android.model.response.SettingsItem

fun String.toHttp() = replace("https", "http")

/**
 * Matching "http:" with its colon leaves URLs that already start with "https:" unchanged.
 */
fun String.toHttps() = replace("http:", "https:")

fun String.toHttpIf(condition: Boolean) = if (condition) toHttp() else this

// Emits the first reachable server, or null once every server has turned out unreachable.
fun List<Deferred<AccessedServer>>.firstAccessedServer() = channelFlow<AccessedServer?> {
    var result: AccessedServer? = null
    var counter = 0
    this@firstAccessedServer.forEach { deferred ->
        launch {
            val dr = deferred.await()
            // Once a reachable server has been sent, later results are ignored. With an empty list
            // nothing is ever emitted.
            if (result == null) {
                if (dr.isReachable == true) {
                    result = dr
                    send(dr)
                } else {
                    // Only unreachable results are counted, so null is sent only when all size
                    // results failed. With three servers, null follows the third failure.
                    counter++
                    if (counter >= this@firstAccessedServer.size) {
                        send(null)
                    }
                }
            }
        }
    }
}

fun String?.htmlToText(): String =
    if (this == null) {
        ""
    } else {
        // On API 24 and later, FROM_HTML_MODE_LEGACY gives the same output as the older
        // one-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY).toString()
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(this).toString()
        }
    }

fun String.resolveImageUrl(prefs: PrefsStore?): String {
    // Falls back to the default host when prefs is null or the stored value is missing or empty.
    val cdn =
        prefs?.getString(SettingsItem.AppSettingsKey.IMAGE_CDN_URL.key, "")
            .orEmpty()
            .ifEmpty { "cdn.streaming.example" }

    val url = replace("_image_cdn_url", cdn)
        .replace("{imgcdn}", cdn)
        .toHttpIf(prefs?.getBoolean("USE_HTTP", false) ?: false)
    return if (url.startsWith("http")) url else "http://$url"
}

inline fun RecyclerView.doOnLayout(crossinline action: () -> Unit) {
    val vto = viewTreeObserver
    vto.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                action()
                // Removing the listener after the first callback makes action run once per
                // doOnLayout call.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        },
    )
}

/**
 * Returns null for empty, non-numeric or out-of-Int-range input such as "3000000000".
 */
fun String.parseIntOrNull() = try {
    toInt()
} catch (e: Exception) {
    null
}

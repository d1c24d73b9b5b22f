/*
 * Every method writes one info-level line to the Android log under the tag Event; the five other
 * functions are aliases of logEvent.
 */
package app.events

import android.content.Context
import android.util.Log
import app.account.AccountManager2
import app.session.UserSessionStore
import app.source.SourceChannelManager

/** Analytics sink: events are written to the log with the user's phone and device id. */
class EventManager(
    private val context: Context,
    private val accountManager: AccountManager2,
    private val userManager: UserSessionStore,
    private val sourceChannelManager: SourceChannelManager
) {
    /**
     * Values are joined with " | " (a null shows as null), then the user's phone and the device id
     * are appended. For example, logEvent("play", 3) gives "play | 3 | phone | id".
     */
    fun logEvent(vararg values: Any?) =
        Log.i("Event", values.joinToString(" | ") + " | " + userManager.getUserPhone() + " | " + sourceChannelManager.getDeviceId())

    fun log(vararg values: Any?) = logEvent(*values)
    fun logError(vararg values: Any?) = logEvent(*values)
    fun sendEvent(vararg values: Any?) = logEvent(*values)
    fun trackEvent(vararg values: Any?) = logEvent(*values)
    fun track(vararg values: Any?) = logEvent(*values)
}

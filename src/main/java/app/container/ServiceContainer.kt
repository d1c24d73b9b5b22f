/*
 * Holds the Android context and five shared services as read-only constructor properties, giving
 * one object through which they are passed around; the class defines no behavior of its own.
 */
package app.container

import android.content.Context
import app.events.EventManager
import app.network.discovery.RetrofitServices
import app.source.SourceChannelManager
import app.account.AccountManager2
import app.prefs.PrefsStore

class ServiceContainer(
    val context: Context,
    val networkManager: RetrofitServices,
    val accountManager: AccountManager2,
    val preferencesManager: PrefsStore,
    val sourceChannelManager: SourceChannelManager,
    val eventManager: EventManager
) {


}

/*
 * Exposes the app-wide objects (context, session store, accounts, preferences, database, network
 * services, events and channels) as read-only properties. The three getters at the bottom forward
 * to preferencesManager and eventManager, so each one always returns the same instance as the
 * property it wraps.
 */
package app.component

import android.content.Context
import app.account.AccountManager
import app.channel.ChannelManager
import app.events.EventManager
import app.network.discovery.RetrofitServices
import app.prefs.PrefsStore
import app.session.UserSessionStore
import app.source.SourceChannelManager
import org.sollador.android.di.data.database.DatabaseManager

interface AppComponent {

    val context: Context

    val userManager: UserSessionStore

    val accountManager: AccountManager

    val preferencesManager: PrefsStore

    val databaseManager: DatabaseManager

    val networkManager: RetrofitServices

    val eventManager: EventManager

    val channelManager: ChannelManager

    val sourceChannelManager: SourceChannelManager

    // Other names callers use for the managers above
    val prefsStore get() = preferencesManager
    val prefs get() = preferencesManager
    val logManager get() = eventManager
}

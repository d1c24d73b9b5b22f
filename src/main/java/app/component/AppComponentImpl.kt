/*
 * Implements AppComponent by keeping the instances passed to its constructor, so the code that
 * builds it decides which manager objects are shared and for how long. Every interface property is
 * a constructor val, and nothing here creates or replaces a manager after construction.
 */
package app.component

import android.content.Context
import app.account.AccountManager
import app.channel.ChannelManager
import app.container.ServiceContainer
import app.events.EventManager
import app.network.discovery.RetrofitServices
import app.prefs.PrefsStore
import app.session.UserSessionStore
import app.source.SourceChannelManager
import org.sollador.android.di.data.database.DatabaseManager
import roll.PreRollDispatcher

/**
 * The inherited aliases prefs, prefsStore and logManager resolve to the preferencesManager and
 * eventManager given here, so none of them needs its own constructor argument.
 */
class AppComponentImpl(
    override val context: Context,
    override val accountManager: AccountManager,
    override val networkManager: RetrofitServices,
    override val preferencesManager: PrefsStore,
    override val databaseManager: DatabaseManager,
    override val sourceChannelManager: SourceChannelManager,
    private val advertiseManager: ServiceContainer,
    override val eventManager: EventManager,
    private val preRollDispatcher: PreRollDispatcher,
    override val channelManager: ChannelManager,
    override val userManager: UserSessionStore,
) : AppComponent

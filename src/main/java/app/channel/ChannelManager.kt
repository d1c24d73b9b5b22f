package app.channel

import android.content.Context
import app.account.AccountManager2
import org.sollador.android.di.data.database.DatabaseManager

/** The app's channels on the TV home screen (their behaviour belongs to the TV channel work). */
class ChannelManager(
    private val context: Context,
    private val accountManager: AccountManager2,
    private val databaseManager: DatabaseManager
)

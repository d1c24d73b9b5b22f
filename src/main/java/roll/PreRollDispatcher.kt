package roll

import android.content.Context
import app.network.discovery.RetrofitServices
import app.prefs.PrefsStore
import okhttp3.OkHttpClient
import org.sollador.android.di.data.database.DatabaseManager

/** Fetches pre-roll media (held by the app's component; the roll work itself is RollManager's). */
class PreRollDispatcher(
    private val prefs: PrefsStore,
    private val networkManager: RetrofitServices,
    private val databaseManager: DatabaseManager,
    private val context: Context,
    private val fetcher: DownloadFetcher
)

/** The HTTP client pre-rolls are downloaded with. */
class DownloadFetcher(val client: OkHttpClient)

package crash

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import app.core.buildSyncRequest
import app.prefs.PrefsStore
import java.io.File

/** Writes each reported error into the app's exceptions directory, one file per error, and has
 *  SyncApiExceptionsWorker send them once a network is connected. */
class CrashReportingTree(private val context: Context, private val prefs: PrefsStore) {

    fun log(e: Throwable) {
        val dir = File(context.filesDir, "exceptions").apply { mkdirs() }
        File(dir, "${System.currentTimeMillis()}.txt").writeText(e.stackTraceToString())
        WorkManager.getInstance(context).enqueueUniqueWork("SyncApiExceptions", ExistingWorkPolicy.KEEP, buildSyncRequest())
    }
}

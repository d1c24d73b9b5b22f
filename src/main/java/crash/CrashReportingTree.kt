package crash

import android.content.Context
import app.prefs.PrefsStore
import java.io.File

/** Writes each reported error into the app's exceptions directory, one file per error. */
class CrashReportingTree(private val context: Context, private val prefs: PrefsStore) {

    fun log(e: Throwable) {
        val dir = File(context.filesDir, "exceptions").apply { mkdirs() }
        File(dir, "${System.currentTimeMillis()}.txt").writeText(e.stackTraceToString())
    }
}

package logging

import android.util.Log
import crash.CrashReportingTree

/** The app's logger: writes to logcat and hands errors to the planted crash-reporting trees. */
object ErrorLogger {
    private const val TAG = "Quaretia"
    private val trees = mutableListOf<CrashReportingTree>()

    fun plant(tree: CrashReportingTree) {
        trees.add(tree)
    }

    fun log(message: String?) {
        Log.d(TAG, message.toString())
    }

    fun log(e: Throwable) = logError(e)

    fun logError(e: Throwable) {
        Log.e(TAG, e.message, e)
        trees.forEach { it.log(e) }
    }

    fun e(e: Throwable) = logError(e)

    fun d(message: String?) = log(message)
}

fun Throwable.logError() = ErrorLogger.logError(this)

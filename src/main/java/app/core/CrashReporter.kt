/*
 * Acts as an uncaught-exception handler that renders the throwable's stack trace into a string,
 * then hands the exception to the handler that was the default when this instance was built.
 */
package app.core

import android.content.Context
import java.io.PrintWriter
import java.io.StringWriter

class CrashReporter(val appContext: Context, val logTag: String?) : Thread.UncaughtExceptionHandler {

    /**
     * Read once at construction, so it holds whichever handler was installed before this one; null
     * if none was.
     */
    private val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread?, e: Throwable) {

        val result = StringWriter()
        val printWriter = PrintWriter(result)
        e.printStackTrace(printWriter)
        result.toString()
        printWriter.close()

        if (t != null) {
            defaultHandler?.uncaughtException(t, e)
        }
    }
}

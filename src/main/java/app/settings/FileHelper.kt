package app.settings

import android.content.Context
import java.io.File

object FileHelper {
    /** Where crash.CrashReportingTree keeps one file per reported error. */
    fun getExceptionsDir(context: Context): File? = File(context.filesDir, "exceptions")
}

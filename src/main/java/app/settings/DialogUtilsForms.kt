package app.settings

import android.app.Dialog
import android.content.Context

/** The object and extension forms the screens call createSimpleProgressDialog in. */
object DialogUtils {
    fun createSimpleProgressDialog(context: Context): Dialog = app.settings.createSimpleProgressDialog(context)
}

fun Context.createSimpleProgressDialog(): Dialog = createSimpleProgressDialog(this)

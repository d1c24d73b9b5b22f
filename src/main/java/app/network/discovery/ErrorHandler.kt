/*
 * Reacts to errors from Rx streams. An HTTP 401, or either of two specific server message texts,
 * logs the account out and finishes the hosting activity. Other failures that carry a message,
 * apart from SSL handshake errors, are shown in a snackbar on the given view. Null-pointer errors
 * are only logged, and only when they have a message.
 */
package app.network.discovery

import android.app.Activity
import android.view.View
import app.account.AccountManager2
import logging.ErrorLogger
import com.google.android.material.snackbar.Snackbar as MessageBar
import com.quaretia.app.tv.R
import io.reactivex.functions.Consumer
import java.nio.charset.Charset
import javax.net.ssl.SSLHandshakeException
import org.sollador.android.core.di.modules.data.network.utils.HttpException

class ErrorHandler(private var view: View) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        if (throwable == null) return

        if (throwable is HttpException) {
            if (throwable.code == 401
                    || throwable.message == "کاربر یافت نشد." || throwable.message == "کاربر مورد نظر یافت نشد") {
                // The view's context must be an Activity, or the cast on the next line throws.
                AccountManager2.logout(view.context)
                (view.context as Activity).finish()
            }
        } else {
            if (throwable is NullPointerException) {
                if (throwable.message != null)
                    ErrorLogger.log(throwable)
            } else if (throwable.message != null && throwable !is SSLHandshakeException) {
                // The duration 0 passed below equals Snackbar.LENGTH_LONG.
                throwable.message?.let {
                    // ASCII-only messages are replaced by the generic connection error text
                    MessageBar.make(
                            view,
                            if (isAsciiEncodable(it)) view.context.getString(R.string.failed_connect) else it,
                            0
                    ).show()
                }

            }
        }

        // Runs for every non-null throwable, whichever branch ran above.
        throwable.printStackTrace()
    }

    fun isAsciiEncodable(chars: String): Boolean {
        return Charset.forName("US-ASCII").newEncoder().canEncode(chars)
    }
}

/*
 * Default reportError hands the error to a consumer built from the view, printing that consumer's
 * failures instead of rethrowing.
 */
package errors

import android.view.View
import app.network.discovery.ErrorHandler as ViewErrorConsumer

interface ErrorHandler {

  fun reportError(view: View, error: Throwable) {
    try {
      ViewErrorConsumer(view).accept(error)
    } catch (exception: Exception) {
      exception.printStackTrace()
    }
  }
}

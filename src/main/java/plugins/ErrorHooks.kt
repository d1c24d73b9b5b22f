package plugins

import io.reactivex.plugins.RxJavaPlugins

/** Routes errors that RxJava cannot deliver to a subscriber. */
object ErrorHooks {
    fun setErrorHandler(handler: (Throwable) -> Unit) = RxJavaPlugins.setErrorHandler { handler(it) }
}

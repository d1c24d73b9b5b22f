package app.paging

import io.reactivex.functions.BiPredicate
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException

/**
 * Retry condition that allows another attempt for network errors (SocketTimeoutException, TimeoutException,
 * ConnectException, UnknownHostException) while the attempt count is below [maxAttempts]
 */
class TimeoutRetryPolicy(private val maxAttempts: Int) : BiPredicate<Int, Throwable> {

    override fun test(requestCount: Int, throwable: Throwable) = shouldRetry(requestCount, throwable)

    /**
     * Both conditions must hold. With maxAttempts 3, a timeout at count 2 retries but one at count
     * 3 does not. Other exception types never retry.
     */
    private fun shouldRetry(requestCount: Int, throwable: Throwable) = requestCount < maxAttempts &&
        NetworkErrors.isRetryableError(throwable)

    companion object NetworkErrors {
        // Subclasses match through `is`. A matching exception wrapped as another's cause does not.
        fun isRetryableError(error: Throwable) =
            error is SocketTimeoutException ||
                error is TimeoutException ||
                error is ConnectException ||
                error is UnknownHostException
    }

}

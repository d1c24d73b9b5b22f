/*
 * Unwraps a Retrofit Result of any non-null body type into a Single of that body, with no envelope
 * checks. Transport errors pass through. A non-2xx response or an empty body becomes an
 * HttpException with the HTTP status code and message.
 */
package app.network.rx

import io.reactivex.functions.Function
import java.io.IOException
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import io.reactivex.Single

class GenericResponseSingle<T : Any> : Function<retrofit2.adapter.rxjava2.Result<T>, Single<T>> {
    @Throws(IOException::class)
    override fun apply(result: retrofit2.adapter.rxjava2.Result<T>): Single<T> {
        return if ((!result.isError)) {
            val response = result.response()!!
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Single.just(body)
            } else {
                Single.error<T>(HttpException(response.code(), response.message()))
            }
        } else {
            Single.error<T>(result.error())
        }
    }
}

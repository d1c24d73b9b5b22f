/*
 * Unwraps a Retrofit Result into a Single that emits the whole ListApiResponse body. It never
 * checks the envelope's success flag. It fails only on a transport error, which passes through, or
 * on a non-2xx response or missing body, both of which become an HttpException with the HTTP code
 * and message.
 */
package app.network.rx

import io.reactivex.functions.Function
import api.ListApiResponse
import java.io.IOException
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import io.reactivex.Single

class ApiResponseSingle<T> : Function<retrofit2.adapter.rxjava2.Result<ListApiResponse<T>>, Single<ListApiResponse<T>>> {
    @Throws(IOException::class)
    override fun apply(result: retrofit2.adapter.rxjava2.Result<ListApiResponse<T>>): Single<ListApiResponse<T>> {
        return if ((!result.isError)) {
            val response = result.response()!!
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Single.just<ListApiResponse<T>>(body)
            } else {
                Single.error<ListApiResponse<T>>(HttpException(response.code(), response.message()))
            }
        } else {
            Single.error<ListApiResponse<T>>(result.error())
        }
    }
}

/*
 * Turns a Retrofit Result that wraps an ApiResponse envelope into a Single of only the envelope's
 * data. Transport errors pass through unchanged. A failed HTTP response or a missing body becomes
 * an HttpException with the HTTP code and message. An envelope that reports failure or has null
 * data becomes one with the envelope's own code and message.
 */
package app.network.rx

import io.reactivex.functions.Function
import api.ApiResponse
import java.io.IOException
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import io.reactivex.Single

class ApiDataSingle<T> : Function<retrofit2.adapter.rxjava2.Result<ApiResponse<T>>, Single<T>> {
    @Throws(IOException::class)
    override fun apply(result: retrofit2.adapter.rxjava2.Result<ApiResponse<T>>): Single<T> {
        return if ((!result.isError)) {
            val response = result.response()!!
            val body = response.body()
            when {
                (response.isSuccessful && body != null) -> when {
                    ((body.isSuccess) && (body.data != null)) -> Single.just(body.data!!)
                    else -> Single.error<T>(HttpException(body.code, body.message))
                }
                else -> Single.error<T>(HttpException(response.code(), response.message()))
            }
        } else {
            Single.error<T>(result.error())
        }
    }
}

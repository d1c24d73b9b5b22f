/*
 * Reduces a Retrofit Result of an ApiResponse to a Completable that only reports whether the call
 * succeeded, and discards the data. It completes when the HTTP response succeeds, has a body and
 * the envelope reports success. Envelope failure errors with the envelope's code and message, and
 * HTTP failure with the response's.
 */
package app.network.rx

import io.reactivex.functions.Function
import api.ApiResponse
import java.io.IOException
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import retrofit2.adapter.rxjava2.Result
import io.reactivex.Completable

class ApiStatusCompletable<T> : Function<Result<ApiResponse<T>>, Completable> {
    @Throws(IOException::class)
    override fun apply(result: Result<ApiResponse<T>>): Completable {
        return if (!result.isError) {
            val response = result.response()!!
            val body = response.body()
            if (response.isSuccessful && body != null) {
                if (body.isSuccess) {
                    Completable.complete()
                } else {
                    Completable.error(HttpException(body.code, body.message))
                }
            } else {
                Completable.error(HttpException(response.code(), response.message()))
            }
        } else {
            Completable.error(result.error()!!)
        }
    }
}

/*
 * Emits the full ApiResponse envelope without checking its success flag or data, so callers must
 * inspect the status themselves. It fails with the transport error when there is one. An
 * unsuccessful HTTP response or a missing body becomes an HttpException carrying the HTTP code and
 * message.
 */
package app.network.rx

import io.reactivex.functions.Function
import api.ApiResponse
import java.io.IOException
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import io.reactivex.Single

class ApiStatusSingle<T> : Function<retrofit2.adapter.rxjava2.Result<ApiResponse<T>>, Single<ApiResponse<T>>> {
    @Throws(IOException::class)
    override fun apply(result: retrofit2.adapter.rxjava2.Result<ApiResponse<T>>): Single<ApiResponse<T>> {
        return when {
            !result.isError -> {
                val response = result.response()!!
                val body = response.body()
                when {
                    (!response.isSuccessful) || (body == null) -> Single.error<ApiResponse<T>>(HttpException(response.code(), response.message()))
                    else -> Single.just(body)
                }
            }
            else -> Single.error<ApiResponse<T>>(result.error())
        }
    }
}

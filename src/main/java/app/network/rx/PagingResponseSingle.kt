/*
 * Converts a paged ListApiResponse result into a Single of (totalCount, items), where totalCount
 * may be null. It succeeds only when the HTTP response is successful, the body is present, the
 * envelope reports success and data is non-null. The emitted items are a fresh list built with
 * toList. Envelope failures carry the envelope's code and message, HTTP failures the response's,
 * and transport errors pass through.
 */
package app.network.rx

import io.reactivex.functions.Function
import api.ListApiResponse
import java.io.IOException
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import io.reactivex.Single

class PagingResponseSingle<T> : Function<retrofit2.adapter.rxjava2.Result<ListApiResponse<T>>, Single<Pair<Int?, List<T>>>> {
    @Throws(IOException::class)
    override fun apply(result: retrofit2.adapter.rxjava2.Result<ListApiResponse<T>>): Single<Pair<Int?, List<T>>> {
        return if (!result.isError) {
            val response = result.response()!!
            val body = response.body()
            if (response.isSuccessful && body != null) {
                if ((body.isSuccess) && (body.data != null)) {
                    Single.just<Pair<Int?, List<T>>>(Pair(body.totalCount, (body.data ?: emptyList()).toList()))
                } else {
                    Single.error<Pair<Int?, List<T>>>(HttpException(body.code, body.message))
                }
            } else {
                Single.error<Pair<Int?, List<T>>>(HttpException(response.code(), response.message()))
            }
        } else {
            Single.error<Pair<Int?, List<T>>>(result.error())
        }
    }
}

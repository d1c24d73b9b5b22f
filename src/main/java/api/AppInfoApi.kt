/*
 * Fetches app-level information and page definitions through Retrofit, each reply wrapped in
 * ApiResponse inside a Result-emitting Single.
 */
package api

import org.sollador.android.model.request.GetPageRequest
import org.sollador.android.model.request.Request
import org.sollador.android.model.response.ClientInfoResponse
import org.sollador.android.model.response.GetPageResponse

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import api.ApiResponse
import io.reactivex.Single

interface AppInfoApi {

    //get client info
    @GET("api/v2.5/GetMobileAppInfo")
    fun getMobileAppInfo(
        @Query("AppName") AppName: String = "ExampleApp-Client",
        @Query("AppPlatform") platformName: String = "Android",
        @Query("Channel") channel: String = "TV"
    ): Single<Result<ApiResponse<ClientInfoResponse>>>

    @POST("api/v1.0/GetPage")
    fun getPage(@Body request: Request<GetPageRequest>): Single<Result<ApiResponse<GetPageResponse>>>

}

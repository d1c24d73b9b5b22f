/*
 * Fetches advertiser data through Retrofit. Both calls decode Rolls inside ApiResponse, wrapped in
 * a Result-emitting Single.
 */
package api

import org.sollador.android.model.request.Session

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import app.rules.Rolls
import api.ApiResponse
import io.reactivex.Single

interface AdvertizerApi {
    /**
     * Each query parameter passed as null is dropped from the URL rather than sent empty.
     */
    @GET("api/Advertizer/Global")
    fun getGlobalAdvertizer(
        @Query("TypeId") typeId: Int?,
        @Query("AgeRangeId") ageRangeId: Int?,
        @Query("PlatformType") platformType: String?
    ): Single<Result<ApiResponse<Rolls>>>

    @POST("api/Advertizer/Session")
    fun createSession(@Body sessionRequest: Session): Single<Result<ApiResponse<Rolls>>>

}

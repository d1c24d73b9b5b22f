/*
 * Redeems gift codes and lists packages through Retrofit, with each reply wrapped in a
 * Result-emitting Single.
 */
package api

import org.sollador.android.model.request.Request
import org.sollador.android.model.request.UseGiftCodeRequest
import org.sollador.android.model.response.GetPackageResponse
import org.sollador.android.model.response.UseGiftCodeResponse

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import api.ApiResponse
import api.ListApiResponse
import io.reactivex.Single

interface GiftCodeApi {

    /**
     * The code travels inside the generic Request wrapper, and the outcome is decoded as
     * UseGiftCodeResponse.
     */
    @POST("api/v1.0/UseGiftCode")
    fun useGiftCode(@Body request: Request<UseGiftCodeRequest>): Single<Result<ApiResponse<UseGiftCodeResponse>>>

    /**
     * A null discountCode omits the DiscountCode parameter. This calls the v2 package list,
     * whereas ShoppingApi.getPackageList uses v1.
     */
    @GET("api/v2/Package/GetList")
    fun getPackageList(@Query("DiscountCode") discountCode: String?): Single<Result<ListApiResponse<GetPackageResponse>>>

}

/*
 * Declares the purchase endpoints for Retrofit: package listing, order creation, bank payment,
 * payment-link lookup and verification, and pay-order submission. Every reply is wrapped in
 * ApiResponse or ListApiResponse and delivered as a Result in a Single. Order and bank-payment
 * bodies are wrapped in Request, while the pay-order body is sent unwrapped.
 */
package api

import org.sollador.android.model.request.Request
import org.sollador.android.model.response.DoneAppsPayOrderRequest
import org.sollador.android.model.response.GetPackageResponse
import org.sollador.android.model.response.ShoppingAddToOrderRequest
import org.sollador.android.model.response.ShoppingAddToOrderResponse
import org.sollador.android.model.response.ShoppingBankPaymentRequest
import org.sollador.android.model.response.ShoppingBankPaymentResponse
import org.sollador.android.model.response.SubscriptionIntervalResponse
import org.sollador.android.model.response.shortLink.ShortLinkDetail

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import api.ApiResponse
import api.ListApiResponse
import io.reactivex.Single

interface ShoppingApi {
    /**
     * packageId fills the path segment and is URL-encoded by Retrofit, so it should be passed raw.
     */
    @GET("api/v3.0/BankPayment/GeneratePaymentOrderLink/{packageId}")
    fun getShortLinkDetail(@Path("packageId") packageId: String): Single<Result<ApiResponse<ShortLinkDetail>>>

    @POST("api/v1/DoneApps/PayOrder")
    fun payOrder(@Body request: DoneAppsPayOrderRequest): Single<Result<ApiResponse<Any>>>

    /**
     * Defaults to null, so calling it with no argument requests the v1 list without a DiscountCode
     * parameter.
     */
    @GET("api/v1/Package/GetList")
    fun getPackageList(@Query("DiscountCode") discountCode: String? = null): Single<Result<ListApiResponse<GetPackageResponse>>>

    @POST("api/v2/ShoppingAddToOrder")
    fun addToOrder(@Body request: Request<ShoppingAddToOrderRequest>): Single<Result<ApiResponse<ShoppingAddToOrderResponse>>>

    @POST("api/v2/ShoppingBankPaymentRequest")
    fun bankPayment(@Body request: Request<ShoppingBankPaymentRequest>): Single<Result<ApiResponse<ShoppingBankPaymentResponse>>>

    /**
     * shortLink is placed into the path and URL-encoded. A successful reply is decoded as
     * SubscriptionIntervalResponse.
     */
    @GET("api/v2.0/BankPayment/VerifyPaymentOrder/{shortLink}")
    fun verifyPaymentOrder(@Path("shortLink") shortLink: String): Single<Result<ApiResponse<SubscriptionIntervalResponse>>>

}

/*
 * Declares the account and session endpoints for Retrofit to implement. Each call returns a Single
 * that emits a Result, which holds either the HTTP response or the I/O failure, so network errors
 * do not arrive through onError. Payloads come wrapped in ApiResponse.
 */
package api

import org.sollador.android.model.request.ConfirmRequest
import org.sollador.android.model.request.GuestUser
import org.sollador.android.model.request.LoginRequest
import org.sollador.android.model.request.RegisterGCMRequest
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.RevokeSession
import org.sollador.android.model.response.CheckCustomerStatusResponse
import org.sollador.android.model.response.CustomerSession
import org.sollador.android.model.response.GetInviteCodeResponse
import org.sollador.android.model.response.LoginResponse
import org.sollador.android.model.response.User
import org.sollador.android.model.response.UserDto

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import api.ApiResponse
import io.reactivex.Single

interface AccountApi {
    /**
     * Uses the same path and LoginRequest body as loginUser. The two differ only in decoding the
     * reply as LoginResponse rather than User.
     */
    @POST("api/v3.1/Account/Login")
    fun login(@Body loginRequest: LoginRequest): Single<Result<ApiResponse<LoginResponse>>>

    /**
     * The default body is a fresh Any(), so logout() can be called with no arguments and the POST
     * still carries a body.
     */
    @POST("api/v1.0/Account/Logout")
    fun logout(@Body body: Any = Any()): Single<Result<ApiResponse<Any>>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of relative to
     * the base URL's path.
     */
    @POST("/api/v1.0/CustomerSession/Revoke")
    fun revokeSession(@Body revokeSession: RevokeSession): Single<Result<ApiResponse<List<Int>>>>

    /**
     * Passing a null token leaves the Token header out of the request entirely.
     */
    @GET("api/v1.0/InviteCode/GetInviteCodeByCustomerId")
    fun getInviteCode(@Header("Token") token: String?): Single<Result<ApiResponse<GetInviteCodeResponse>>>

    /**
     * The AdvertiseId header is omitted when id is null.
     */
    @POST("api/v3.1/Account/LoginGuest")
    fun loginGuest(
        @Body guestUser: GuestUser,
        @Header("AdvertiseId") id: String?
    ): Single<Result<ApiResponse<User>>>

    @POST("api/v3.1/Account/Login")
    fun loginUser(@Body signUpRequest: LoginRequest): Single<Result<ApiResponse<User>>>

    @POST("api/v3.1/Account/Confirm")
    fun confirm(@Body confirmRequest: ConfirmRequest): Single<Result<ApiResponse<User>>>

    @POST("api/v1.0/GetCustomerWithProfile")
    fun getCustomerWithProfile(): Single<Result<ApiResponse<UserDto>>>

    /**
     * Also resolved from the host root because of the leading slash.
     */
    @GET("/api/v1.0/CustomerSession/GetList")
    fun getSessionList(): Single<Result<ApiResponse<CustomerSession>>>

    @POST("api/v3.1/Account/ResendCode")
    fun resendCode(@Body loginRequest: LoginRequest): Single<Result<ApiResponse<LoginResponse>>>

    @GET("api/v5/Customer/CheckCustomerStatus")
    fun checkCustomerStatus(): Single<Result<ApiResponse<CheckCustomerStatusResponse>>>

    /** Tells the server the device's new push (FCM) token. */
    @POST("api/v1.0/Account/RegisterGCM")
    fun registerGCM(@Body request: Request<RegisterGCMRequest>): Single<Result<ApiResponse<Any>>>

}

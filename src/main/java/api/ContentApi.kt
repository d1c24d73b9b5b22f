/*
 * Declares the content-browsing endpoints for Retrofit: attachments, details, likes, favourites,
 * comments, people, history, reports, collections, search, related contents and banners. Every
 * call yields a Single of Result, which holds either the HTTP response or the I/O failure. Most
 * replies are wrapped in ApiResponse, list replies in ListApiResponse, and search is decoded
 * straight into SearchResponse. Some POST bodies are wrapped in Request, while report and
 * watch-history bodies are sent bare.
 */
package api

import org.sollador.android.model.request.AddToFavoritesRequest
import org.sollador.android.model.request.CategoryRequest
import org.sollador.android.model.request.ContentListRequest
import org.sollador.android.model.request.LikeRequest
import org.sollador.android.model.request.ReportContent
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.SearchRequest
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.request.contentCollectionRequest.ContentCollectionRequest
import org.sollador.android.model.response.CategoryResponse
import org.sollador.android.model.response.CommentResponse
import org.sollador.android.model.response.ContentHistoryResponse
import org.sollador.android.model.response.CustomerFavoritesResponse
import org.sollador.android.model.response.FirstPageResponse
import org.sollador.android.model.response.GetContentListResponse
import org.sollador.android.model.response.GetPersonResponse
import org.sollador.android.model.response.GetRelatedContentsResponse
import org.sollador.android.model.response.LikeResponse
import org.sollador.android.model.response.PagingResponse
import org.sollador.android.model.response.ReportItemResult
import org.sollador.android.model.response.SearchResponse
import org.sollador.android.model.response.banner.BannerResponse
import org.sollador.android.model.response.collectionResponse.CollectionMainContent
import org.sollador.android.model.response.content.Content
import org.sollador.android.model.response.content.ContentAttachment
import org.sollador.android.model.response.content.CustomerContent
import org.sollador.android.model.response.content.Person

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import app.paging.PagingMap
import api.ApiResponse
import api.ListApiResponse
import io.reactivex.Single

interface ContentApi {

    /**
     * Because generateLink defaults to false, callers must pass true explicitly to ask for links.
     * Null id or seasonId drops that parameter from the URL.
     */
    @GET("api/v4/Content/GetContentAttachments")
    fun getContentAttachments(
        @Query("Id") id: Int?,
        @Query("seasonId") seasonId: Int?,
        @Query("generateLink") generateLink: Boolean = false
    ): Single<Result<ApiResponse<ContentAttachment>>>

    @GET("api/v4/Content/GetContentDataForCustomer")
    fun getContentDataForCustomer(
        @Query("Id") id: Int?
    ): Single<Result<ApiResponse<CustomerContent>>>

    /**
     * The reply uses ListApiResponse rather than ApiResponse, so callers read a list-shaped
     * wrapper.
     */
    @GET("api/v1/ContentReport/GetContentReportTypeTree")
    fun getContentReportTypeTree(
        @Query("CategoryId") categoryId: Int?
    ): Single<Result<ListApiResponse<ReportItemResult>>>

    @POST("api/v2/Like")
    fun like(@Body request: Request<LikeRequest>): Single<Result<ApiResponse<LikeResponse>>>

    @GET("api/v4/Content/GetContent")
    fun getContent(
        @Query("Id") id: Int?
    ): Single<Result<ApiResponse<Content>>>

    /**
     * Each parameter passed as null is omitted from the query string. SectionTemplateIds travels
     * as a single string, so any joining of several ids must be done by the caller.
     */
    @GET("api/v3.3/GetFirstPageByPlatform")
    fun getFirstPageByPlatform(
        @Query("PageIndex") pageIndex: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("ContentRows") contentRows: Int?,
        @Query("PlatformId") platformId: Int?,
        @Query("PageType") pageType: Int?,
        @Query("PlatformType") platformType: Int?,
        @Query("ParentEntityId") parentEntityId: Int?,
        @Query("ParentType") parentType: Int?,
        @Query("AgeRangeId") ageRangeId: Int?,
        @Query("SectionTemplateIds") sectionTemplateId: String?
    ): Single<Result<ApiResponse<FirstPageResponse>>>

    @POST("api/v1.0/AddToFavorites")
    fun addToFavorites(@Body request: Request<AddToFavoritesRequest>): Single<Result<ApiResponse<Any>>>

    /**
     * The leading slash resolves this path from the host root, ignoring any path segment in the
     * base URL.
     */
    @POST("/api/v1.0/GetCategoryList")
    fun getCategoryList(@Body request: Request<CategoryRequest>): Single<Result<ApiResponse<CategoryResponse>>>

    /**
     * Query names are sent exactly as written. Here pageIndex and pageSize are lower-case, unlike
     * the PascalCase names used by getFirstPageByPlatform.
     */
    @GET("api/v3.3/GetFirstPageByPlatformPaging")
    fun getFirstPageByPlatformPaging(
        @Query("EntityId") entityId: Int?,
        @Query("EntityType") entityType: Int?,
        @Query("pageIndex") pageIndex: Int?,
        @Query("pageSize") pageSize: Int?,
        @Query("PageType") pageType: Int?,
        @Query("AgeRangeId") ageRangeId: Int?
    ): Single<Result<ApiResponse<PagingResponse>>>

    /**
     * Order defaults to "asc". Passing null instead drops the Order parameter altogether.
     */
    @GET("api/v3.1/GetComments")
    fun getComments(
        @Query("ContentId") contentId: Int?,
        @Query("PageIndex") pageIndex: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("OrderBy") orderBy: String?,
        @Query("Order") order: String? = "asc"
    ): Single<Result<ListApiResponse<CommentResponse>>>

    @GET("api/v2.0/Customer/History")
    fun getCustomerHistory(
        @Query("PageIndex") pageIndex: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("TypeId") typeId: Int?,
        @Query("AgeRangeId") ageRangeId: Int?
    ): Single<Result<ApiResponse<ContentHistoryResponse>>>

    @GET("api/v1/GetPerson")
    fun getPerson(
        @Query("Id") id: Int?,
        @Query("PageIndex") pageIndex: Int?,
        @Query("PageSize") pageSize: Int?,
        @Query("AgeRangeId") ageRangeId: Int?,
        @Query("ZoneId") zoneId: Int?,
        @Query("OrderBy") orderBy: String?,
        @Query("Order") order: String?
    ): Single<Result<ApiResponse<GetPersonResponse>>>

    /**
     * The ReportContent body is posted as is, without the Request wrapper that like and the
     * favourites calls use.
     */
    @POST("api/v3/ContentReport/Insert")
    fun insertContentReport(
        @Body report: ReportContent
    ): Single<Result<ApiResponse<Any>>>

    @GET("api/v1.1/Person/GetPersonByContentId")
    fun getPersonByContentId(@Query("contentId") contentId: Int?): Single<Result<ApiResponse<List<Person>>>>

    /**
     * Takes the same AddToFavoritesRequest type that addToFavorites posts, so one request object
     * can add an item and later remove it.
     */
    @POST("api/v1.0/RemoveFromFavorites")
    fun removeFromFavorites(@Body request: Request<AddToFavoritesRequest>): Single<Result<ApiResponse<Any>>>

    @POST("api/v2.0/GetCustomerFavorites")
    fun getCustomerFavorites(@Body request: Request<SearchRequest>): Single<Result<ApiResponse<CustomerFavoritesResponse>>>

    /**
     * Resolved from the host root because of the leading slash.
     */
    @POST("/api/v1.0/GetContentList")
    fun getContentList(@Body contentListRequest: Request<ContentListRequest>): Single<Result<ApiResponse<GetContentListResponse>>>

    /**
     * The body is sent unwrapped. The reply content is typed as Any, so only success or failure is
     * usually meaningful.
     */
    @POST("api/v1.0/SetWatchVideoHistory")
    fun setWatchVideoHistory(@Body request: SetWatchVideoHistoryRequest): Single<Result<ApiResponse<Any>>>

    @POST("api/v1/GetContentCollection")
    fun getContentCollection(@Body request: Request<ContentCollectionRequest>): Single<Result<ApiResponse<CollectionMainContent>>>

    @GET("/api/v1.0/search")
    fun search(
        @Query("Title") query: String?,
        @Query("AgeRangeId") ageRangeId: Int?,
        @Query("ZoneId") zoneId: Int?,
        @QueryMap pagingMap: PagingMap
    ): Single<Result<SearchResponse>>

    /**
     * contentId is substituted into the path, so it is non-nullable and URL-encoded by Retrofit.
     * The remaining query values are dropped when null.
     */
    @GET("/api/v4/contents/{contentId}/relatedcontents")
    fun getRelatedContents(
        @Path("contentId") contentId: Int,
        @Query("PageSize") pageSize: Int?,
        @Query("PageIndex") pageIndex: Int?,
        @Query("AgeRangeId") ageRangeId: Int?,
        @Query("Zones") zone: String?
    ): Single<Result<ApiResponse<GetRelatedContentsResponse>>>

    /**
     * Position and PageSize are non-nullable Ints, so they are always sent, while OrderBy is left
     * out when null.
     */
    @GET("api/v3/Banner/GetList")
    fun getBannerList(
        @Query("Position") position: Int,
        @Query("PageSize") pageSize: Int,
        @Query("OrderBy") orderBy: String?
    ): Single<Result<ApiResponse<BannerResponse>>>

}

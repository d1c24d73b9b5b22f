/*
 * Runs the app's Retrofit services end to end against a StubBackend. JUnit creates a new instance
 * for each test, so each test gets a fresh stub held in a field. setUp points the base URL pref at
 * the stub, then builds one OkHttp client with the header, cache exception and base URL
 * interceptors, and one Retrofit shared by all the services. Replies pass through the Rx helpers
 * that unwrap the server's envelope. Refused replies arrive as HttpException and are read with
 * ignoreElement().blockingGet(), which returns the error instead of throwing it.
 */
package app.network

import android.accounts.AccountManager
import android.app.Application
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.account.AccountManager2
import app.network.discovery.ErrorHandler
import app.network.discovery.RetrofitServices
import app.network.interceptor.BaseUrlInterceptor
import app.network.interceptor.CacheExceptionInterceptor
import app.network.interceptor.HeadersInterceptor
import app.network.rx.ApiDataSingle
import app.network.rx.ApiResponseSingle
import app.network.rx.ApiStatusCompletable
import app.network.rx.GenericResponseSingle
import app.paging.PagingMap
import app.session.UserSessionStore
import app.source.SourceChannelManager
import com.quaretia.app.tv.R
import config.NetworkProvidersModule
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.nio.file.Paths
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import org.sollador.android.model.request.AddToFavoritesRequest
import org.sollador.android.model.request.ConfirmRequest
import org.sollador.android.model.request.LoginRequest
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.SearchRequest
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.request.UseGiftCodeRequest
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.backend.StubBackend

/** The app's api interfaces, interceptors and Rx helpers against the stub backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendApiTest {
    private val phone = "09121234567"
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Started on port 0 with the catalog fixture; its address is known only through baseUrl(),
     * which setUp reads.
     */
    private val stub = StubBackend.start(0, Paths.get("stubs/backend/data/catalog.json"))
    private val prefs = NetworkProvidersModule().providePrefsStore(ctx)
    private val session = UserSessionStore(ctx, prefs)
    private val account = AccountManager2(ctx, AccountManager.get(ctx))
    private lateinit var api: RetrofitServices

    @Before
    fun setUp() {
        // Written before the client is built and before any call is made, so every request
        // resolves to the stub.
        prefs.putStringRes(R.string.baseUrl, stub.baseUrl())
        // as NetworkModule builds it: the placeholder base URL is replaced by the pref's
        val client = OkHttpClient.Builder()
            .addInterceptor(HeadersInterceptor(ctx, prefs, account, session, SourceChannelManager(ctx, account, prefs)))
            .addInterceptor(CacheExceptionInterceptor(ctx))
            .addInterceptor(BaseUrlInterceptor(prefs)).build()
        val retrofit = Retrofit.Builder().baseUrl("https://core.streaming.example").client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io())).build()
        // One Retrofit instance backs all three services, so every api interface reaches the stub;
        // the connectivity argument is a fresh, empty BehaviorSubject.
        api = RetrofitServices(BehaviorSubject.create(), retrofit, retrofit, retrofit)
    }

    @After
    fun tearDown() = stub.stop()

    /**
     * Login makes the stub issue a code for the phone, lastCodeFor reads that code back, and
     * confirm returns the user. The user is then saved in both the session store and the account
     * manager.
     */
    private fun signIn() {
        api.accountApi.login(LoginRequest(username = phone)).flatMap(ApiDataSingle()).blockingGet()
        val user = api.accountApi.confirm(ConfirmRequest(username = phone, code = stub.lastCodeFor(phone)))
            .flatMap(ApiDataSingle()).blockingGet()
        session.saveUser(user)
        account.save(user, "*#" + user.phoneNo)
    }

    @Test
    fun signedInUserBrowsesKeepsFavouritesAndHistoryAndRedeemsAGiftCode() {
        signIn()
        val content = api.contentApi
        // Asks for the first home page; the assertion only needs a non-empty sections list back.
        val page = content.getFirstPageByPlatform(0, 10, 10, null, 1, null, null, null, null, null)
            .flatMap(ApiDataSingle()).blockingGet()
        assertTrue(page.sections!!.isNotEmpty())

        // The search term matches only content 101 in the fixture; this reply shape goes through
        // GenericResponseSingle, not ApiDataSingle.
        val found = content.search("جاده", null, null, PagingMap(10, 0)).flatMap(GenericResponseSingle()).blockingGet()
        assertEquals(listOf(101), found.contents!!.map { it.contentId })

        content.addToFavorites(Request(AddToFavoritesRequest(101, 1))).flatMap(ApiDataSingle()).blockingGet()
        // Reading the favourites back after the add shows the add reached the server.
        val favourites = content.getCustomerFavorites(Request(SearchRequest())).flatMap(ApiDataSingle()).blockingGet()
        assertEquals(listOf(101), favourites.getCustomerFavorites!!.map { it.contentId })

        // The id of series 201's first attachment file is the file the watch history is recorded
        // against.
        val file = content.getContentAttachments(201, null).flatMap(ApiDataSingle()).blockingGet()
            .attachments!![0].files!![0].id
        // Records 42 seconds watched; ApiStatusCompletable handles a reply that only carries a
        // status, and the history read next must report endSeconds 42.
        content.setWatchVideoHistory(SetWatchVideoHistoryRequest(file, 42, false))
            .flatMapCompletable(ApiStatusCompletable()).blockingAwait()
        val history = content.getCustomerHistory(0, 10, null, null).flatMap(ApiDataSingle()).blockingGet()
        assertEquals(42, history.contentList!![0].endSeconds)

        val gift = Request(UseGiftCodeRequest(phone, "GIFT1001"))
        // The first redemption succeeds; redeeming the same code again is refused and comes back
        // as an HttpException with code 2.
        api.giftCodeApi.useGiftCode(gift).flatMap(ApiDataSingle()).blockingGet()
        val used = api.giftCodeApi.useGiftCode(gift).flatMap(ApiDataSingle()).ignoreElement().blockingGet()
        assertEquals(2, (used as HttpException).code)

        // ApiResponseSingle gives back the response itself, so the package list is read from its
        // data field.
        assertTrue(api.shoppingApi.getPackageList().flatMap(ApiResponseSingle()).blockingGet().data!!.isNotEmpty())
    }

    @Test
    fun aRefusedEnvelopeBecomesAnErrorWithTheServersMessage() {
        api.accountApi.login(LoginRequest(username = phone)).flatMap(ApiDataSingle()).blockingGet()
        // Login comes first so the stub holds a code for the phone; confirming with a code the
        // stub refuses must give an HttpException that has a non-empty message and a code other
        // than 1.
        val error = api.accountApi.confirm(ConfirmRequest(username = phone, code = "00000"))
            .flatMap(ApiDataSingle()).ignoreElement().blockingGet() as HttpException
        assertTrue(error.code != 1 && error.message!!.isNotEmpty())
    }

    @Test
    fun http401LogsTheUserOut() {
        signIn()
        // After logout the stored token no longer works, so the profile call fails with 401.
        api.accountApi.logout().flatMap(ApiDataSingle()).blockingGet()
        val error = api.accountApi.getCustomerWithProfile().flatMap(ApiDataSingle()).ignoreElement().blockingGet()!!
        assertEquals(401, (error as HttpException).code)
        // ErrorHandler gets a view inside a real activity, so the test can check that the activity
        // finishes as well as that the account and session are cleared.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ErrorHandler(FrameLayout(activity)).accept(error)
        assertFalse(AccountManager2.isLoggedIn(ctx))
        assertNull(session.getUser())
        assertTrue(activity.isFinishing)
    }
}

/*
 * Builds the app component by hand from the same modules the dependency graph uses, then checks
 * that RequestViewModel reports a refused reply on both its LiveData and its error subject. Each
 * call to viewModel() builds a new graph in dependency order: prefs, account, session, database,
 * OkHttp client, the three Retrofit instances, events and pre-rolls. It also returns the
 * RetrofitServices so the test builds its requests on the same client. run() drains the main
 * looper while a request is pending, because the helpers deliver their results there.
 */
package app.request

import android.app.Application
import android.os.Looper
import app.channel.ChannelManager
import app.component.AppComponentImpl
import app.container.ServiceContainer
import app.events.EventManager
import app.network.discovery.NetworkModule
import app.network.discovery.RetrofitServices
import app.session.AccountInitializer
import app.session.SessionMigrator
import app.source.SourceChannelManager
import com.quaretia.app.tv.R
import config.NetworkProvidersModule
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.sollador.android.core.di.modules.data.network.utils.HttpException
import org.sollador.android.model.request.ConfirmRequest
import org.sollador.android.model.request.LoginRequest
import repository.DataModule
import roll.DownloadFetcher
import roll.PreRollDispatcher
import storage.StorageModule
import stub.backend.StubBackend

/** The request helpers over the graph's own modules, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestViewModelTest {
    private val stub = StubBackend.start(0, Paths.get("stubs/backend/data/catalog.json"))

    @After
    fun tearDown() = stub.stop()

    private fun viewModel(): Pair<RequestViewModel, RetrofitServices> {
        val ctx = RuntimeEnvironment.getApplication()
        val prefs = NetworkProvidersModule().providePrefsStore(ctx)
        // The base URL pref is set before the network module builds anything, so the client and
        // every Retrofit instance reach the stub.
        prefs.putStringRes(R.string.baseUrl, stub.baseUrl())
        val accounts = AccountInitializer().getAccountManager(ctx)
        val account = AccountInitializer().buildAccount(ctx, accounts, prefs)
        // The session comes from the migration step, which needs the account built just above.
        val session = SessionMigrator().migrateSession(ctx, prefs, accounts, account)
        val db = StorageModule().provideDatabaseManager(ctx)
        val m = NetworkModule()
        val source = SourceChannelManager(ctx, account, prefs)
        val baseUrl = m.provideHostSelectionInterceptor(prefs)
        // The headers, database cache, host selection and cache exception interceptors all go into
        // one client, which the Retrofit instances and the download fetcher share.
        val client = m.provideOkHttpClient(m.provideHeaderInterceptor(ctx, prefs, account, session, source),
            m.provideDatabaseCacheInterceptor(ctx, db), baseUrl, m.provideCacheExceptionInterceptor(ctx))
        val api = RetrofitServices(m.provideNetworkConnectivity(), m.provideRestRetrofit(ctx, prefs, client),
            m.providePopupMeRetrofit(ctx, client), m.provideAgentRetrofit(ctx, client))
        val events = EventManager(ctx, account, session, source)
        val component = AppComponentImpl(ctx, account, api, prefs, db, source, ServiceContainer(ctx, api, account, prefs, source, events),
            events, PreRollDispatcher(prefs, api, db, ctx, DownloadFetcher(client)), ChannelManager(ctx, account, db), session)
        // The network discovery is built on the same host selection interceptor as the client.
        return RequestViewModel(component, DataModule().provideSchedulerProvider(), m.provideNetworkDiscovery(baseUrl)) to api
    }

    /** Runs the main looper (where the helpers deliver) until the request is done. */
    private fun run(single: io.reactivex.Single<*>) {
        val observer = single.test()
        // Waits in 10 ms slices and idles the main looper between them, so work posted there can
        // run and the Single can finish.
        while (!observer.await(10, java.util.concurrent.TimeUnit.MILLISECONDS)) shadowOf(Looper.getMainLooper()).idle()
        // One more idle after completion delivers anything posted during the last slice before the
        // test reads the LiveData and the subject.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aRefusedEnvelopeIsPostedAsAnError() {
        val (vm, api) = viewModel()
        // Login first gives the stub a code for the phone; the confirm that follows uses a code
        // the stub refuses, and that confirm must produce the error.
        run(vm.makeRequest(api.accountApi.login(LoginRequest(username = "09121234567"))))
        run(vm.makeRequest(api.accountApi.confirm(ConfirmRequest(username = "09121234567", code = "00000"))))
        val error = vm.errorLiveData.value as HttpException
        assertTrue(error.code != 1)
        // The subject must hold the same error that the LiveData posted.
        assertEquals(error, vm.getErrorSubject().value)
    }
}

package testing

import android.app.UiModeManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.network.rx.ApiDataSingle
import java.nio.file.Paths
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.sollador.android.App
import org.sollador.android.model.request.ConfirmRequest
import org.sollador.android.model.request.LoginRequest
import org.sollador.android.model.response.User
import stub.backend.StubBackend

/**
 * For tests that run the whole app (org.sollador.android.App from the manifest): the stub backend on the port that
 * the default_base_url setting names, the host made a TV with a network, and waiting on the app's own threads.
 */
object AppHarness {
    const val PORT = 18443
    /** The stub's plain-HTTP image host, which its catalogue's IMAGE_CDN_URL names. */
    const val IMAGE_PORT = 18480

    val app: App get() = RuntimeEnvironment.getApplication() as App

    /** Starts the stub backend with its catalogue and makes the host a TV with a network; stop it in @After. */
    fun start(): StubBackend {
        tvWithNetwork()
        return StubBackend.start(PORT, IMAGE_PORT, Paths.get("stubs/backend/data/catalog.json"))
    }

    /** Makes the host a TV with a network (Robolectric reports none until one with internet is set). */
    fun tvWithNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    }

    /** Signs [phone] in on [device] through the app's Account/Login and Account/Confirm with the code the stub sent; not saved. */
    fun confirmedUser(stub: StubBackend, phone: String, device: String? = null): User {
        val api = app.component.networkManager.accountApi
        api.login(LoginRequest(username = phone)).flatMap(ApiDataSingle()).blockingGet()
        return api.confirm(ConfirmRequest(username = phone, code = stub.lastCodeFor(phone), deviceId = device))
            .flatMap(ApiDataSingle()).blockingGet()
    }

    /**
     * Runs the main looper while the app's network threads work, until [condition] holds (fails after [ms]). A [clock]
     * step moves its clock that much each turn, for what is timed by it (the player's work, posted delays).
     */
    fun idleUntil(ms: Long = 15_000, clock: Duration = Duration.ZERO, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(clock)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $ms ms")
            Thread.sleep(50)
        }
    }
}

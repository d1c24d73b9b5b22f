/*
 * Launches the app's entry activities in Robolectric and follows the intents they start, using the
 * stub to set up signed-in users, other devices, revoked sessions, settings and version numbers.
 * launch builds the activity named by an intent and returns the next intent started from the
 * application, so a chain such as channel entry, then splash, then main is followed one step per
 * call. signIn without a device saves the session locally as the app's login would; with a device
 * it only gives the account a session on the stub. The tests check routing home, the device limit,
 * lost sessions, an empty setting, a forced update and deep links.
 */
package start

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.auth.LoginViewModel
import app.databinding.DialogButtonsBindingBase
import app.databinding.LoadingBaseBinding
import app.di.DaggerAppComponent
import app.dortatro.TvUris
import app.network.rx.ApiDataSingle
import app.settings.SimpleDialogFragment
import com.quaretia.app.tv.R
import io.reactivex.disposables.CompositeDisposable
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.sollador.android.model.request.RevokeSession
import org.sollador.android.ui.activity.channelEntry.ActivityChannelEntry
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.sessions.SessionsActivity
import org.sollador.android.ui.activity.splash.ActivitySplash
import org.sollador.android.ui.fragment.detail.FragmentDetails
import stub.backend.StubBackend
import testing.AppHarness

/** The start: the launcher splash routes a signed-in user home or to the device list, offers updates, opens deep links. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    private val app = AppHarness.app
    /**
     * Started before each test and stopped after it, so every test begins with the stub's initial
     * data.
     */
    private lateinit var stub: StubBackend

    @Before
    fun setUp() {
        stub = AppHarness.start()
    }

    @After
    fun tearDown() = stub.stop()

    /** Signs [phone] in on the device [device] (this one when null) and, for this device, saves the session as the app does. */
    private fun signIn(phone: String, device: String? = null) {
        val user = AppHarness.confirmedUser(stub, phone, device)
        // A session on another device exists only on the stub; nothing is stored locally.
        if (device != null) return
        // Cast to the generated Dagger component so that urlManagerProvider can be reached.
        val graph = app.generatedComponent() as DaggerAppComponent.AppComponentImpl
        LoginViewModel(app.component, CompositeDisposable(), graph.urlManagerProvider.get()).saveUserSession(user, "USER")
        // The account is saved under "*#" followed by the user's phone number.
        app.component.accountManager.save(user, "*#" + user.phoneNo)
    }

    /** Launches [intent] and returns the next activity that it starts. */
    private fun launch(intent: Intent): Intent {
        @Suppress("UNCHECKED_CAST")
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        return nextStarted()
    }

    private fun nextStarted(): Intent {
        // peek leaves the intent in the queue; the next line takes it, so a later call sees the
        // next one.
        AppHarness.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    private fun launcher() = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    private inline fun <reified B : ViewDataBinding> bindingOf(activity: Activity): B =
        DataBindingUtil.findBinding<B>(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!

    @Test
    fun aSignedInUserGoesHomeAndExitLeavesTheApp() {
        signIn("09121110001")
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, launcher()).setup().get()
        val home = nextStarted()
        assertEquals(ActivityMain::class.java.name, home.component!!.className)
        // A plain launch sends home with contentId as the string "null".
        assertEquals("null", home.getStringExtra("contentId"))

        val main = Robolectric.buildActivity(ActivityMain::class.java, home).setup().get()
        main.findViewById<android.view.View>(R.id.side_menu_exit).performClick()
        AppHarness.idleUntil { main.supportFragmentManager.findFragmentByTag(main.getString(R.string.menu_exit))?.view != null }
        val exit = main.supportFragmentManager.findFragmentByTag(main.getString(R.string.menu_exit)) as SimpleDialogFragment
        DataBindingUtil.findBinding<DialogButtonsBindingBase>(exit.requireView())!!.noButton.performClick() // Yes
        assertTrue(main.isFinishing)
        assertTrue(splash.isFinishing) // nothing of the app is left below home
    }

    @Test
    fun pastTheDeviceLimitTheUserRefreshesRevokesADeviceAndContinues() {
        // The limit of one device is set before either sign-in.
        stub.setDeviceLimit(1)
        signIn("09121110002", device = "living-room-tv")
        // This device's sign-in comes second, so it puts the account over the limit.
        signIn("09121110002")
        // The splash sends the user to the device list instead of home.
        val sessionsIntent = launch(launcher())
        assertEquals(SessionsActivity::class.java.name, sessionsIntent.component!!.className)

        val sessions = Robolectric.buildActivity(SessionsActivity::class.java, sessionsIntent).setup().get()
        val b = bindingOf<LoadingBaseBinding>(sessions)
        AppHarness.idleUntil { b.rvResult.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, b.rvResult.adapter!!.itemCount) // the other device; this one is left out
        // Kept so that the wait below can compare by identity.
        val loaded = sessions.viewModel!!.sessionLiveData.value
        b.includedHeader.refreshButton.performClick()
        // Identity rather than equality, so even an unchanged list counts as a fresh answer.
        AppHarness.idleUntil { sessions.viewModel!!.sessionLiveData.value !== loaded }
        assertEquals(1, b.rvResult.adapter!!.itemCount) // the answer replaces the list
        // Continuing stays disabled while the account is still over the limit.
        assertFalse(b.actionButton.isEnabled)
        // Revoking the other device brings the account under the limit and empties the list.
        b.rvResult.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.btn_logout)!!.performClick()
        AppHarness.idleUntil { b.actionButton.isEnabled }
        assertEquals(0, b.rvResult.adapter!!.itemCount)

        b.actionButton.performClick()
        // The action restarts the splash, which now goes home.
        val splash = shadowOf(app).nextStartedActivity
        assertEquals(ActivitySplash::class.java.name, splash.component!!.className)
        assertEquals(ActivityMain::class.java.name, launch(splash).component!!.className)
    }

    @Test
    fun aRevokedSessionIsWipedAndGoesOnAsAGuest() {
        signIn("09121110006")
        val api = app.component.networkManager.accountApi
        // The current session is revoked straight through the API, so the app learns of it only at
        // the next launch.
        val own = api.getSessionList().flatMap(ApiDataSingle()).blockingGet().sessionsList!!.first { it.isCurrentSession == true }
        api.revokeSession(RevokeSession(own.id)).flatMap(ApiDataSingle()).blockingGet()
        assertEquals(ActivityMain::class.java.name, launch(launcher()).component!!.className)
        // The splash keeps going, but as a guest.
        assertEquals("GUEST", app.component.userManager.getPreference(app.getString(R.string.userMode)))
    }

    @Test
    fun aUserTheServerNoLongerFindsIsLoggedOutAndTheSplashRestarts() {
        signIn("09121110007")
        app.component.networkManager.accountApi.logout().flatMap(ApiDataSingle()).blockingGet() // the server drops the session
        assertEquals(ActivitySplash::class.java.name, launch(launcher()).component!!.className)
        // The saved phone is cleared along with the session.
        assertTrue(app.component.userManager.getUserPhone().isNullOrEmpty())
    }

    @Test
    fun aSettingWithNoValueIsKeptAsTextAndTheSplashGoesOn() {
        stub.addSetting("TV_EMPTY_SETTING", "")
        signIn("09121110008")
        assertEquals(ActivityMain::class.java.name, launch(launcher()).component!!.className)
        // The null default proves the key was stored, as the empty string.
        assertEquals("", app.component.preferencesManager.getString("TV_EMPTY_SETTING", null))
    }

    @Test
    fun aForcedUpdateShowsTheUpdateDialogWithNoRefuseButton() {
        stub.setStableVersion(560)
        // The stable version and the forced minimum are both 560, which the test expects to force
        // an update for this build.
        stub.setForceUpdateMinVersion(560)
        signIn("09121110003")
        val splash = Robolectric.buildActivity(ActivitySplash::class.java, launcher()).setup().get()
        AppHarness.idleUntil { splash.supportFragmentManager.findFragmentByTag("GeneralDialogFragment") != null }
        val dialog = splash.supportFragmentManager.findFragmentByTag("GeneralDialogFragment") as SimpleDialogFragment
        val b = DataBindingUtil.findBinding<DialogButtonsBindingBase>(dialog.requireView())!!
        assertEquals(app.getString(R.string.update), b.noButton.text.toString())
        assertFalse(b.okButton.isShown) // no refuse button
        // The dialog cannot be dismissed, so there is no way forward except updating.
        assertFalse(dialog.isCancelable)
        // No activity is started while the dialog is showing.
        assertNull(shadowOf(app).peekNextStartedActivity())
    }

    @Test
    fun aDeepLinkOpensTheContentItNames() {
        signIn("09121110004")
        // The splash reads the link's third segment (TvUris.extractThirdLong) as the content id.
        val link = Intent(Intent.ACTION_VIEW, TvUris.quareTiaUri(12, 102)).setClass(app, ActivityChannelEntry::class.java)
        val splash = launch(link)
        assertEquals(ActivitySplash::class.java.name, splash.component!!.className)
        // Content id 102 passes from the link through the splash to main as a string extra.
        val home = launch(splash)
        assertEquals("102", home.getStringExtra("contentId"))

        val main = Robolectric.buildActivity(ActivityMain::class.java, home).setup().get()
        // Main opens the details for the content id under the tag FragmentDetails-0.
        AppHarness.idleUntil { main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") != null }
        val details = main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") as FragmentDetails
        AppHarness.idleUntil { details.binding.titleText.text.toString() == "خانه روشن" }
    }

    @Test
    fun aViewIntentWithNoLinkStartsThePlainSplash() {
        val splash = launch(Intent(Intent.ACTION_VIEW).setClass(app, ActivityChannelEntry::class.java))
        assertEquals(ActivitySplash::class.java.name, splash.component!!.className)
        // An intent without a link reaches the splash with no data and with showUpdateDialog set
        // to false.
        assertNull(splash.data)
        assertFalse(splash.getBooleanExtra("showUpdateDialog", true))
    }
}

/*
 * Robolectric tests that start the app through AppHarness with a stub backend. They check that
 * SessionsActivity, and a fragment added to it, receive their view-model factories. They check
 * that WorkManager uses the app's configuration to build and run a worker. They check that tapping
 * logout clears the stored user and account and opens the splash screen. WorkManager's static
 * instance is wiped before and after each test, so every test starts without one.
 */
package app

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.account.AccountManager2
import app.category.CategoryFragment
import app.databinding.LoadingBaseBinding
import app.session.UserSessionStore
import app.session2.SessionPresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.sollador.android.service.SyncApiExceptionsWorker
import org.sollador.android.ui.activity.sessions.SessionsActivity
import org.sollador.android.ui.activity.splash.ActivitySplash
import stub.backend.StubBackend
import testing.AppHarness

/** Start-up and the graph: App from the manifest injects screens, fragments and workers; logout clears the user. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private val app = AppHarness.app
    private lateinit var stub: StubBackend

    @Before
    fun setUp() {
        // The stub backend returned here is stopped again in tearDown.
        stub = AppHarness.start()
        forgetWorkManager()
    }

    @After
    fun tearDown() {
        stub.stop()
        forgetWorkManager()
    }

    /** WorkManager keeps its instance in statics that outlive the test's App; other tests initialise their own. */
    private fun forgetWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // Clears the private static default instance by reflection, so the next getInstance call
        // initialises WorkManager again from the app.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun appInjectsAScreenItsViewModelAndAFragment() {
        val sessions = Robolectric.buildActivity(SessionsActivity::class.java).create().get()
        assertTrue(sessions.viewModel is SessionPresenter)
        // The activity's view model must be the very instance its factory returns for that
        // activity, not a second copy.
        assertSame(sessions.viewModel, sessions.mViewModelFactoryActivity.get(sessions, SessionPresenter::class))
        val fragment = CategoryFragment()
        // commitNow attaches the fragment at once, so its injected factory can be checked on the
        // next line.
        sessions.supportFragmentManager.beginTransaction().add(fragment, "category").commitNow()
        assertNotNull(fragment.mViewModelFactoryActivity)
    }

    @Test
    fun aWorkerIsBuiltByTheAppsFactory() {
        app.applicationInfo.processName = app.packageName // Robolectric leaves it null: no work would run
        val work = WorkManager.getInstance(app) // initialised from App.getWorkManagerConfiguration()
        // SyncApiExceptionsWorker takes the session store too, so WorkManager's own reflective factory could not build it.
        val request = OneTimeWorkRequestBuilder<SyncApiExceptionsWorker>().build()
        // Waits until the request is stored, then idles the harness until the work reaches a
        // finished state.
        work.enqueue(request).result.get()
        AppHarness.idleUntil { work.getWorkInfoById(request.id).get().state.isFinished }
        assertEquals(WorkInfo.State.SUCCEEDED, work.getWorkInfoById(request.id).get().state)
    }

    @Test
    fun logoutClearsTheStoredUserAndAccount() {
        val phone = "09121110010"
        val user = AppHarness.confirmedUser(stub, phone)
        app.component.userManager.saveUser(user)
        // Saves the same user to both the user manager and the account manager, so logout has both
        // to clear.
        app.component.accountManager.save(user, "*#" + user.phoneNo)

        val sessions = Robolectric.buildActivity(SessionsActivity::class.java).setup().get()
        AppHarness.idleUntil { sessions.viewModel!!.sessionLiveData.value != null } // signed in: the list loads
        assertTrue(UserSessionStore.isLoggedIn(app, app.component.preferencesManager) && AccountManager2.isLoggedIn(app))
        val b = DataBindingUtil.findBinding<LoadingBaseBinding>(sessions.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
        // Clicking the title of the screen's loading base layout starts logout; idling the main
        // looper then runs the work it queued.
        b.titleText.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(UserSessionStore.isLoggedIn(app, app.component.preferencesManager))
        assertFalse(AccountManager2.isLoggedIn(app))
        assertEquals(ActivitySplash::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}

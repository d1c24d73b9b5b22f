/*
 * Drives the TV app under Robolectric against a StubBackend that setUp starts before each test.
 * Sign-in follows the path a user takes: main runs the splash chain until ActivityMain is up, the
 * login keyboard is clicked digit by digit, and the code the stub recorded for the phone is typed
 * into the verify dialog. After sign-in the app starts the splash again, and main follows that
 * chain to a fresh ActivityMain. Network answers arrive asynchronously, so every helper waits with
 * idleUntil until a view, dialog or started-activity intent appears. The tests then check the user
 * manager's preferences, the profile's text, list rows, the player's intent and logout.
 */
package login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.contenthistory.ContentHistoryFragment
import app.databinding.ContentBaseBinding
import app.databinding.ContentItemBinding5
import app.databinding.TextOnlyBinding
import app.network.rx.ApiDataSingle
import app.ui.content.ContentListAdapter
import com.quaretia.app.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.sollador.android.model.request.AddToFavoritesRequest
import org.sollador.android.model.request.Request
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.fragment.detail.FragmentDetails
import org.sollador.android.ui.activity.splash.ActivitySplash
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
import org.sollador.android.ui.fragment.mylist.FragmentMyList
import org.sollador.android.ui.fragment.profile.FragmentProfile
import stub.backend.StubBackend
import testing.AppHarness
import testing.AppHarness.app
import testing.AppHarness.idleUntil

/** Sign-in with the code the stub sent, the profile, my list, watch history and logout, against the stub. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LoginProfileTest {
    /**
     * Assigned by setUp before each test and stopped in tearDown; lastCodeFor reads the code it
     * recorded for phone.
     */
    private lateinit var stub: StubBackend
    /**
     * Typed on the login keyboard, used to look up the code the stub sent, and compared with the
     * phone the user manager stores.
     */
    private val phone = "09121234567"

    @Before
    fun setUp() {
        stub = AppHarness.start()
    }

    @After
    fun tearDown() = stub.stop()

    /** Runs [intent] (the splash by default) and the screens it starts until ActivityMain is up. */
    private fun main(intent: Intent = Intent(app, ActivitySplash::class.java)): ActivityMain {
        // Each pass builds and sets up the activity named by the pending intent. Any activity
        // other than ActivityMain must start another one within 20 s, and the loop then follows
        // that intent.
        var next: Intent? = intent
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next!!.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(type, next).setup().get()
            if (activity is ActivityMain) return activity
            // peek only checks for a pending intent, so nextStartedActivity on the next line both
            // returns it and removes it.
            idleUntil(20_000) { shadowOf(app).peekNextStartedActivity() != null }
            next = shadowOf(app).nextStartedActivity
        }
    }

    /**
     * With a fragment, adds it under tag; with null, adds nothing and waits for a fragment the app
     * itself added under that tag. Returns once that fragment has a view, and the cast throws if
     * the tag holds another type.
     */
    private inline fun <reified F : Fragment> ActivityMain.open(fragment: F?, tag: String): F {
        fragment?.let { addFragmentWithTag(it, tag) }
        idleUntil { supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return supportFragmentManager.findFragmentByTag(tag) as F
    }

    /**
     * Waits until the adapter has an item at position, then measures and lays the list out at
     * 1920x1080. Without a layout pass the RecyclerView has no view holders, and
     * findViewHolderForAdapterPosition returns null.
     */
    private fun RecyclerView.itemView(position: Int): View {
        idleUntil { (adapter?.itemCount ?: 0) > position }
        measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1920, 1080)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The profile loads after a 200 ms delay on the main looper, whose clock only moves when told. */
    private fun FragmentProfile.awaitUser() = idleUntil {
        // Each poll moves the paused clock by 50 ms, so the 200 ms delay is reached after about
        // four polls.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
        binding.profileName.text.isNotEmpty()
    }

    /**
     * Takes the most recent dialog that is showing and has the code field R.id.edt, so other
     * dialogs are skipped. Returns null until the verify dialog is up.
     */
    private fun verifyDialog() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.edt) != null }

    /** Types the phone on the login keyboard and submits it; returns the verify dialog the code request opens. */
    private fun requestCode(main: ActivityMain, giftCode: String? = null): android.app.Dialog {
        // The app adds the login screen itself, so open is given null and only waits for it by
        // tag.
        main.showLoginFragment(false, giftCode, null)
        val login = main.open<LoginFragment>(null, "LoginFragment")
        // The keys for 1 to 9 sit at positions 0 to 8 and 0 sits at 9. For '5' the position is '5'
        // - '1' = 4, and for '0' it is 9. Each key is clicked through its data binding's text
        // view.
        for (digit in phone) DataBindingUtil.getBinding<TextOnlyBinding>(login.binding.keyboardRv.itemView(if (digit == '0') 9 else digit - '1'))!!.textView.performClick()
        // Checks that the digits arrived in order before submitting, so a wrong key mapping fails
        // here and not as a wrong request.
        assertEquals(phone, login.binding.phoneText.text.toString())
        login.binding.submitButton.performClick()
        idleUntil { verifyDialog() != null }
        return verifyDialog()!!
    }

    private fun enterCode(dialog: android.app.Dialog, code: String) {
        dialog.findViewById<EditText>(R.id.edt)!!.setText(code)
        dialog.findViewById<View>(R.id.btn_ok)!!.performClick()
    }

    /**
     * Starts from the splash and requests a code, then enters the code the stub recorded for
     * phone. It waits for the app to restart at the splash and returns the ActivityMain that chain
     * reaches. giftCode, when given, is passed to showLoginFragment.
     */
    private fun signIn(giftCode: String? = null): ActivityMain {
        val dialog = requestCode(main(), giftCode)
        enterCode(dialog, stub.lastCodeFor(phone))
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivitySplash::class.java.name }
        return main(shadowOf(app).nextStartedActivity)
    }

    /**
     * A getter, so each use reads the user manager from the app component as it is at that moment.
     */
    private val userManager get() = app.component.userManager

    @Test
    fun signInWithTheSentCodeThenTheProfileShowsTheUser() {
        val main = signIn("GIFT1001") // the gift code's package (30 days) comes with the confirm
        assertEquals(phone, userManager.getUserPhone())
        // Both preferences are stored as strings under keys read from resources. The "true"
        // subscription comes from the gift code's package.
        assertEquals("USER", userManager.getPreference(app.getString(R.string.userMode)))
        assertEquals("true", userManager.getPreference(app.getString(R.string.hasSubscription)))

        val profile = main.open(FragmentProfile.newInstance(), "fragmentProfile")
        profile.awaitUser()
        assertEquals(phone, profile.binding.profilePhone.text.toString())
        assertEquals(app.getString(R.string.logout), profile.binding.loginText.text.toString())
        // Compared exactly, trailing space included, and it reflects the 30-day package.
        assertEquals("30 روز ", profile.binding.remainingText.text.toString())
    }

    @Test
    fun aWrongCodeLeavesTheUserSignedOutWithTheServersMessage() {
        val dialog = requestCode(main())
        // Any code other than the one the stub recorded for phone is rejected by the stub.
        enterCode(dialog, "00000")
        // The server's message reaches the dialog asynchronously, so the test waits for it before
        // comparing it.
        idleUntil { dialog.findViewById<TextView>(R.id.txt_message)!!.text.isNotEmpty() }
        assertEquals("کد تایید صحیح نیست", dialog.findViewById<TextView>(R.id.txt_message)!!.text.toString())
        // The same text is shown as a toast. The dialog stays open and no phone is stored.
        assertEquals("کد تایید صحیح نیست", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        assertTrue(userManager.getUserPhone().isNullOrEmpty())
    }

    @Test
    fun askingAgainWithinAMinuteReopensTheDialogAndTheSentCodeStillSignsIn() {
        val main = main()
        // Closes the first verify dialog through btn_no, leaving the login fragment with its typed
        // phone for a second submit.
        requestCode(main).findViewById<View>(R.id.btn_no)!!.performClick()
        // The code from the first request, kept to show that the second request does not replace
        // it.
        val code = stub.lastCodeFor(phone)
        val login = main.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
        login.binding.submitButton.performClick() // the server answers 24: a code was sent less than a minute ago
        idleUntil { verifyDialog() != null }
        assertEquals(code, stub.lastCodeFor(phone))
        enterCode(verifyDialog()!!, code)
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivitySplash::class.java.name }
        assertEquals(phone, userManager.getUserPhone())
    }

    @Test
    fun aContentAddedToMyListAppearsInMyList() {
        val main = signIn()
        // Adds content 101 to favorites straight through the API, not the UI. blockingGet waits
        // for the stub's answer, so the profile loads with the favorite already in place.
        app.component.networkManager.contentApi.addToFavorites(Request(AddToFavoritesRequest(101, 1)))
            .flatMap(ApiDataSingle()).blockingGet()

        // The profile's my list row shows it, then its "more" item opens my list.
        val profile = main.open(FragmentProfile.newInstance(), "fragmentProfile")
        profile.awaitUser()
        val row = profile.binding.profileMyListRv
        // Loads and lays out the row up to position 1, so the content holder at 0 and the more
        // item at 1 both exist.
        row.itemView(1)
        assertEquals("جاده شمال", (row.findViewHolderForAdapterPosition(0) as ContentListAdapter.ContentViewHolder).binding.contentTitle.text.toString())
        (row.findViewHolderForAdapterPosition(1) as ContentListAdapter.EmptyViewHolder).binding.rootLayout.performClick()
        val myList = main.open<FragmentMyList>(null, "FragmentMyList")
        val item = DataBindingUtil.getBinding<ContentItemBinding5>(myList.binding.myListRv.itemView(0))!!
        assertEquals("جاده شمال", item.title.text.toString())
        // The wait passes only when the last fragment is a FragmentDetails that has a view and
        // content 101.
        item.divider.performClick()
        idleUntil { (main.supportFragmentManager.fragments.last() as? FragmentDetails)?.takeIf { it.view != null }?.binding?.content?.contentId == 101 }
        main.supportFragmentManager.popBackStackImmediate() // its other loads end with it, not in the next test
    }

    @Test
    fun aWatchedPositionShowsAsProgressAndPlaysFromThere() {
        val main = signIn()
        // The player sends its position in ms (ExoPlayer currentPosition); the history's Duration is in seconds.
        app.component.networkManager.contentApi.setWatchVideoHistory(SetWatchVideoHistoryRequest(1011, 2_700_000L, false))
            .flatMap(ApiDataSingle()).blockingGet()

        val history = main.open(ContentHistoryFragment.newInstance(), "FragmentContentHistory")
        val item = DataBindingUtil.getBinding<ContentBaseBinding>(history.binding.contentHistoryRv.itemView(0))!!
        // The position was sent as 2,700,000 ms, which is 2,700 s. A progress of 50 holds when the
        // history's Duration is 5,400 s, since 2,700 / 5,400 = 50%.
        assertEquals(50, item.progressIndicator.progress)

        // Clicking the history item's overlay starts ActivityVideoPlayer, flagged to continue
        // watching.
        item.overlayView.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivityVideoPlayer::class.java.name }
        val play = shadowOf(app).nextStartedActivity
        assertTrue(play.getBooleanExtra("_EXTRA.CONTINUE_TO_WATCH", false))
        @Suppress("DEPRECATION")
        val content = play.getParcelableExtra<Content>("_EXTRA.CONTENT")!!
        // The history was set for id 1011, yet the intent carries content 101. Its watch history
        // holds that entry with the millisecond position unchanged.
        assertEquals(101, content.contentId)
        // The player resumes each file from its episode's entry in the content's watch history.
        assertEquals(2_700_000L, content.customerContent?.watchVideoHistory?.single()?.endMilliSeconds)
    }

    @Test
    fun logoutAfterItsConfirmReturnsToAGuest() {
        val main = signIn()
        val profile = main.open(FragmentProfile.newInstance(), "fragmentProfile")
        profile.awaitUser()
        // On a signed-in profile the login icon opens the logout confirm as a
        // GeneralDialogFragment in the profile's child fragment manager.
        profile.binding.loginIcon.performClick()
        idleUntil { (profile.childFragmentManager.findFragmentByTag("GeneralDialogFragment") as? DialogFragment)?.view != null }
        val confirm = profile.childFragmentManager.findFragmentByTag("GeneralDialogFragment") as DialogFragment
        confirm.requireView().findViewById<View>(R.id.btn_no)!!.performClick() // the dialog's positive (yes) button
        idleUntil { shadowOf(app).peekNextStartedActivity()?.component?.className == ActivitySplash::class.java.name }
        // The phone is already cleared before the restart, so this check does not depend on the
        // splash chain.
        assertTrue(userManager.getUserPhone().isNullOrEmpty())
        // Following the new splash chain is what stores the guest mode checked on the next line.
        main(shadowOf(app).nextStartedActivity)
        assertEquals("GUEST", userManager.getPreference(app.getString(R.string.userMode)))
        assertTrue(userManager.getUserPhone().isNullOrEmpty())
    }
}

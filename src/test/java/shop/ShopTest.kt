/*
 * Exercises the subscription and gift-code screens against the stub by adding their fragments
 * directly to a freshly built ActivityMain. settle is the only wait: it idles the main looper in
 * 20 ms steps of virtual time, checks its condition and sleeps 20 ms of real time, failing after
 * 15 s of wall clock. The payment poll runs on RxJava's computation scheduler, so the first test
 * replaces that scheduler with a TestScheduler and poll advances it by hand. subscribedDays asks
 * the stub for the account status the way the splash does, which shows what the server actually
 * granted.
 */
package shop

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DialogButtonsBindingBase
import app.network.rx.ApiDataSingle
import app.settings.SimpleDialogFragment
import app.settings.SubscriptionStatus
import app.subscription.SubscriptionFragment
import com.google.android.material.snackbar.Snackbar
import com.quaretia.app.tv.R
import giftcode.GiftCodeFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import java.util.concurrent.TimeUnit
import login.LoginFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.splash.ActivitySplash
import stub.backend.StubBackend
import testing.AppHarness

/** The subscription screen (packages, QR payment and its poll) and the gift-code screen, against the stub. */
@RunWith(RobolectricTestRunner::class)
class ShopTest {
    private lateinit var stub: StubBackend
    /**
     * A getter, so every use reads AppHarness.app as it currently stands.
     */
    private val app get() = AppHarness.app
    private val phone = "09121234567"

    @Before
    fun setUp() {
        stub = AppHarness.start()
    }

    @After
    fun tearDown() {
        // Undoes the computation-scheduler swap, so later tests get real schedulers again.
        RxJavaPlugins.reset()
        stub.stop()
    }

    @Test
    fun unpaidOrderNeverSucceedsAndAPaidOneRestartsWithThePackage() {
        // The user must be saved before the activity is built; without a phone, picking a package
        // goes to sign-in instead, as the next test shows.
        signIn()
        val activity = mainActivity()
        val screen = open(activity, SubscriptionFragment.newInstance(), "fragmentSubscription")
        val list = screen.binding.subscriptionList
        settle { list.adapter?.itemCount == 4 }
        // Gathers every text in all four cards, scrolling each one into view first.
        val shown = (0 until 4).flatMap { texts(card(list, it)) }
        for (name in listOf("یک ماهه", "سه ماهه", "شش ماهه", "یک ساله")) assertTrue(name, name in shown)
        assertTrue(shown.toString(), "135,000 تومان" in shown)

        val clock = TestScheduler()
        // Installed before the package click, so a poll that the click starts is scheduled on
        // clock and moves only when poll advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // Picks the second package card, whose order later grants 90 days.
        card(list, 1).findViewById<View>(R.id.item_package_parent).performClick()
        val qr = screen.binding.qrCodeLink
        settle { qr.text.startsWith("https://tvpay.example/tv-pay/") }
        assertEquals(View.VISIBLE, screen.binding.sunQrCodeParent.visibility)
        // The last path segment of the link identifies the order that the stub can mark paid.
        val link = qr.text.toString().substringAfterLast('/')

        // Three polls of an unpaid order: no result dialog, no error snackbar and no subscription.
        repeat(3) { poll(screen, clock) }
        assertNull(screen.childFragmentManager.findFragmentByTag("SubscriptionDialogFragment"))
        assertFalse("an error was shown while the order waits", hasSnackbar(activity.window.decorView))
        assertEquals("0", subscribedDays())

        // At the link's expiry (its 300 s countdown) a fresh link replaces it, and the poll follows the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(300))
        // Waits until the link no longer ends with the old segment, meaning the app fetched a new
        // order.
        settle { !qr.text.endsWith(link) }
        val renewed = qr.text.toString().substringAfterLast('/')
        poll(screen, clock)
        assertNull(screen.childFragmentManager.findFragmentByTag("SubscriptionDialogFragment"))

        // True only if the stub knows the new segment, which proves the screen shows the stub's
        // current order.
        assertTrue(stub.markOrderPaid(renewed))
        // The first poll after payment finds the order paid and shows the success dialog.
        poll(screen, clock)
        val dialog = screen.childFragmentManager.findFragmentByTag("SubscriptionDialogFragment") as SimpleDialogFragment
        assertEquals(app.getString(R.string.payment_success), dialog.requireArguments().getString("TITLE"))
        clickPositive(dialog)
        // Confirming closes the main activity and starts the splash again.
        assertTrue(activity.isFinishing)
        assertEquals(ActivitySplash::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("90", subscribedDays())
    }

    @Test
    fun withoutAPhoneSubscriptionAndGiftCodeSendTheUserToSignIn() {
        // No signIn here, so no phone is stored.
        val activity = mainActivity()
        val screen = open(activity, SubscriptionFragment.newInstance(), "fragmentSubscription")
        val list = screen.binding.subscriptionList
        // Only the first card is needed, so any laid-out child is enough.
        settle { list.childCount > 0 }
        list.getChildAt(0).findViewById<View>(R.id.item_package_parent).performClick()
        settle { activity.supportFragmentManager.findFragmentByTag("LoginFragment") is LoginFragment }
        // The flag is saved so that the app can return to the subscription page after sign-in.
        assertTrue(app.component.preferencesManager.getBoolean(SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE.key, false))

        // A second activity is built for the gift screen, since the first one is now showing the
        // login screen.
        val other = mainActivity()
        val gift = open(other, GiftCodeFragment.createInstance(), "fragmentGiftCode")
        type(gift, "GIFT1001")
        gift.binding.submitButton.performClick()
        settle { other.supportFragmentManager.findFragmentByTag("LoginFragment") != null }
        // The typed code reaches the login fragment as its giftCode argument.
        assertEquals("GIFT1001", other.supportFragmentManager.findFragmentByTag("LoginFragment")!!.requireArguments().getString("giftCode"))
    }

    @Test
    fun aDiscountCodeLeadsToTheSubscriptionScreenWithItsPricesLowered() {
        signIn()
        val activity = mainActivity()
        // "OFF20" is a discount code, so the dialog offers the subscription screen instead of
        // granting anything.
        val dialog = submitCode(activity, "OFF20")
        assertEquals(app.getString(R.string.this_is_discount_code), dialog.requireArguments().getString("MESSAGE"))
        clickPositive(dialog)
        settle { activity.supportFragmentManager.findFragmentByTag("fragmentSubscription") is SubscriptionFragment }
        // The server kept the code: the one-month package lists at 50,000 and, 20% off, 40,000.
        val list = (activity.supportFragmentManager.findFragmentByTag("fragmentSubscription") as SubscriptionFragment).binding.subscriptionList
        settle { list.adapter?.itemCount == 4 }
        // The first card is the one-month package.
        val shown = texts(card(list, 0))
        assertTrue(shown.toString(), "50,000 تومان" in shown && "40,000 تومان" in shown)
    }

    @Test
    fun aGiftCodeGrantsItsPackageOnceAndIsRefusedTheSecondTime() {
        signIn()
        val first = mainActivity()
        val dialog = submitCode(first, "GIFT1001")
        assertEquals(app.getString(R.string.gift_code_success), dialog.requireArguments().getString("TITLE"))
        // The stub already records the grant before the dialog is confirmed.
        assertEquals("30", subscribedDays())
        clickPositive(dialog)
        assertEquals(ActivitySplash::class.java.name, shadowOf(first).nextStartedActivity.component?.className)

        // A new activity and gift screen are used, and the same code is now refused without
        // changing the 30 days.
        val again = submitCode(mainActivity(), "GIFT1001")
        assertEquals(app.getString(R.string.error), again.requireArguments().getString("TITLE"))
        assertEquals(app.getString(R.string.gift_code_error_message), again.requireArguments().getString("MESSAGE"))
        assertEquals("30", subscribedDays())
    }

    @Test
    fun theKeyboardTakesFourteenCharactersAndAnUnknownCodeShowsTheError() {
        signIn()
        val activity = mainActivity()
        val screen = open(activity, GiftCodeFragment.createInstance(), "fragmentGiftCode")
        // Fifteen letters are typed, but the input keeps only 14, so the last one is dropped.
        type(screen, "ABCDEFGHIJKLMNO")
        assertEquals(14, screen.binding.inputRv.adapter?.itemCount)
        // Fourteen deletions empty the input and bring the hint back.
        repeat(14) { screen.binding.deleteButton.performClick() }
        assertEquals(0, screen.binding.inputRv.adapter?.itemCount)
        assertEquals(View.VISIBLE, screen.binding.hintView.visibility)

        val dialog = submit(screen, "NOPE")
        assertEquals(app.getString(R.string.error), dialog.requireArguments().getString("TITLE"))
        assertEquals(app.getString(R.string.gift_code_error_message), dialog.requireArguments().getString("MESSAGE"))
        assertEquals("0", subscribedDays())
    }

    /** Signs in through the app's own API and keeps the user as the app's login does. */
    private fun signIn() {
        // AppHarness.confirmedUser confirms the phone on the stub, and the app's userManager
        // stores the resulting user.
        app.component.userManager.saveUser(AppHarness.confirmedUser(stub, phone))
    }

    /** The subscription days the app reads from the account status (as the splash does), "0" for none. */
    private fun subscribedDays(): String? {
        // blockingGet runs the status call on the test thread and waits for the answer.
        val status = app.component.networkManager.accountApi.checkCustomerStatus().flatMap(ApiDataSingle()).blockingGet()
        // The status is written into the user preferences exactly as the splash does, and then
        // read back.
        SubscriptionStatus.updateSubscriptionInfo(app.component.userManager, app, status)
        return app.component.userManager.getPreference(app.getString(R.string.subscriptionDuration))
    }

    private fun mainActivity(): ActivityMain =
        Robolectric.buildActivity(ActivityMain::class.java, Intent().putExtra("contentId", "null")).setup().get()

    private fun <F : Fragment> open(activity: ActivityMain, fragment: F, tag: String): F {
        // Adds the fragment through the activity's own method, and settle waits until its view
        // exists, so binding can be read.
        activity.addFragmentWithTag(fragment, tag)
        settle { fragment.view != null }
        return fragment
    }

    private fun submitCode(activity: ActivityMain, code: String): SimpleDialogFragment =
        submit(open(activity, GiftCodeFragment.createInstance(), "fragmentGiftCode"), code)

    private fun submit(screen: GiftCodeFragment, code: String): SimpleDialogFragment {
        type(screen, code)
        screen.binding.submitButton.performClick()
        settle { screen.childFragmentManager.findFragmentByTag("GeneralDialogFragment") != null }
        // The dialog sits in the gift screen's child fragment manager under the tag
        // GeneralDialogFragment.
        return screen.childFragmentManager.findFragmentByTag("GeneralDialogFragment") as SimpleDialogFragment
    }

    private fun type(screen: GiftCodeFragment, text: String) {
        val keys = screen.binding.giftCodeKeyboardRv
        // The key lookup below searches only laid-out children, so all 36 keys must be bound
        // first.
        settle { keys.childCount == 36 }
        for (c in text) {
            (0 until keys.childCount).map { keys.getChildAt(it).findViewById<TextView>(R.id.gift_code_keyboard_txt) }
                .first { it.text == c.toString() }.performClick()
        }
        // A condition that is already true idles the looper for one 20 ms step, so the clicks are
        // processed.
        settle { true }
    }

    /** One tick of the 5 s VerifyPaymentOrder poll, then waits for its answer. */
    private fun poll(screen: SubscriptionFragment, clock: TestScheduler) {
        // Five seconds is one poll period, so one poll fires per call.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        // Waits until the view model is no longer loading, meaning the poll's answer has been
        // handled.
        settle { screen.viewModel?.isLoading == false }
    }

    private fun clickPositive(dialog: SimpleDialogFragment) {
        // noButton carries the dialog's confirming action; SplashTest marks the same button as
        // Yes.
        DataBindingUtil.getBinding<DialogButtonsBindingBase>(dialog.requireView())!!.noButton.performClick()
        settle { true }
    }

    /** The package card at [position], scrolled into view. */
    private fun card(list: RecyclerView, position: Int): View {
        // Scrolls before looking the card up, because only laid-out positions have holders.
        list.scrollToPosition(position)
        settle { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Collects texts depth first, so child order decides the order of the list.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun hasSnackbar(v: View): Boolean =
        v is Snackbar.SnackbarLayout || (v is ViewGroup && (0 until v.childCount).any { hasSnackbar(v.getChildAt(it)) })

    /** Runs the main looper (advancing its clock a little, for layout and posted delays) until [condition] holds. */
    private fun settle(ms: Long = 15_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (true) {
            // Advancing virtual time lets posted delays and layout passes run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return
            // The deadline is wall-clock time, so slow work fails after ms real milliseconds,
            // whatever virtual time has passed.
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met within $ms ms")
            Thread.sleep(20)
        }
    }
}

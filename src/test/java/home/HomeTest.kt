/*
 * Launches the main activity against the stub backend and checks the home screen and what it
 * opens: the section rows and their order, the side menu, category and show-more paging, images,
 * prices by subscription, the trailer header, and the TV channel the app publishes. Each test
 * builds its own ActivityController and keeps it in controller, so tearDown can pause, stop and
 * destroy it before stopping the stub. The helpers scroll a home row into view before reading it,
 * because only laid-out rows have view holders, and fragment() waits until the tagged fragment is
 * resumed. TvProvider stands in for the system TV provider: it records channel inserts and counts
 * program inserts.
 */
package home

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.drawable.BitmapDrawable
import android.media.tv.TvContract
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.category.CategoryFragment
import app.databinding.MainLayoutBinding
import app.main.MainViewModel
import app.settings.SimpleDialogFragment
import app.subscription.SubscriptionFragment
import app.ui.content.DubbedContentAdapter
import app.ui.showmore.ShowMoreFragment
import app.ui.showmore.ShowMoreViewModel
import com.bumptech.glide.Glide
import com.google.gson.JsonParser
import com.quaretia.app.tv.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.ui.content.PortraitAdapter
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.sollador.android.model.response.Sections
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.splash.ActivitySplash
import org.sollador.android.ui.fragment.detail.FragmentDetails
import org.sollador.android.ui.fragment.profile.FragmentProfile
import org.sollador.android.ui.fragment.search.FragmentSearch
import stub.backend.StubBackend
import testing.AppHarness
import text.translateTitle

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private lateinit var stub: StubBackend
    /**
     * Nullable because a test may fail before launching home; a test that launches twice destroys
     * its first activity itself.
     */
    private var controller: ActivityController<ActivityMain>? = null

    @Before
    fun setUp() {
        stub = AppHarness.start()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        stub.stop()
    }

    private fun launchHome(): ActivityMain {
        controller = Robolectric.buildActivity(ActivityMain::class.java).setup()
        val activity = controller!!.get()
        // Elvis binds tighter than the comparison, so a missing adapter counts as zero rows.
        AppHarness.idleUntil { home(activity).adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    private fun home(activity: ActivityMain) = activity.findViewById<RecyclerView>(R.id.rv_home)

    /** The home row at [position], laid out; its title and its child list's view holders. */
    private fun row(activity: ActivityMain, position: Int): View {
        val rv = home(activity)
        // Scrolling first matters for rows below the screen, which have no holder until then.
        rv.scrollToPosition(position)
        AppHarness.idleUntil { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Only the cards already laid out in each row are collected, so items off screen within a row
     * are left out.
     */
    private fun cards(activity: ActivityMain): List<DubbedContentAdapter.MediaViewHolder> =
        (0 until home(activity).adapter!!.itemCount).flatMap { i ->
            val child = row(activity, i).findViewById<RecyclerView>(R.id.rv_content_child)
            (0 until child.childCount).mapNotNull { child.getChildViewHolder(child.getChildAt(it)) as? DubbedContentAdapter.MediaViewHolder }
        }

    private fun fragment(activity: ActivityMain, tag: String): Fragment? {
        // Waits for the resumed state, not just for the fragment to be present, so its view exists
        // when the test reads it.
        AppHarness.idleUntil { activity.supportFragmentManager.findFragmentByTag(tag)?.isResumed == true }
        return activity.supportFragmentManager.findFragmentByTag(tag)
    }

    @Test
    fun homeShowsTheStubSectionsInTheirOrderAndStoresTheRolls() {
        // The server's TV_PORTRAIT_SECTIONS setting, as the splash caches it: section 33066 shows in portrait.
        AppHarness.app.component.preferencesManager.putString("TV_PORTRAIT_SECTIONS", "{\"sections\":[33066]}")
        val activity = launchHome()
        // A guest: the stub sends the sections that have items (no watch history), in its order, 8 to a page.
        val expected = JsonParser.parseString(File("stubs/backend/data/catalog.json").readText()).asJsonObject
            .getAsJsonArray("sections").map { it.asJsonObject }
            .filter { it.has("Contents") && it.getAsJsonArray("Contents").size() > 0 }
            .filter { it.get("SectionTemplateId").asInt in Sections.SUPPORTED_SECTIONS }
            .sortedBy { it.get("SectionPriority").asInt }.take(8)
            .map { it.get("Title").asString.translateTitle() }
        // Compared in full with the expected list: sections that have contents and a supported
        // template, in priority order, the first 8, with titles passed through the same
        // translateTitle as the app. Each row is scrolled into view before its title is read.
        val shown = (0 until home(activity).adapter!!.itemCount)
            .map { row(activity, it).findViewById<TextView>(R.id.txt_title).text.toString() }
        assertEquals(expected, shown)
        val portrait = { i: Int -> row(activity, i).findViewById<RecyclerView>(R.id.rv_content_child).adapter is PortraitAdapter }
        assertTrue(portrait(shown.indexOf("فیلم‌های تازه")))
        assertFalse(portrait(shown.indexOf("سریال‌ها")))
        // The slider row (first, 3 contents) shows its items twice, and a rebind does not double them again.
        val slider = { row(activity, 0).findViewById<RecyclerView>(R.id.rv_content_child).adapter!!.itemCount }
        AppHarness.idleUntil { slider() == 6 }
        // Rebinding row 0 must leave the slider at 6 items, not 12.
        home(activity).adapter!!.notifyItemChanged(0)
        AppHarness.idleUntil { home(activity).findViewHolderForAdapterPosition(0) != null }
        assertEquals(6, slider())

        // The player's pre-rolls (GetGlobalAdvertizer, TypeId 0) are kept in the database once home has loaded.
        val rolls = ViewModelProvider(activity)[MainViewModel::class.java].getRoll()
        AppHarness.idleUntil { rolls.getRoll(801) != null }
        assertTrue(rolls.getRoll(801)!!.path!!.endsWith("media/rolls/801/video.mp4"))
    }

    @Test
    fun sideMenuOpensEachOfItsFragments() {
        val activity = launchHome()
        val click = { id: Int -> activity.findViewById<View>(id).performClick() }

        click(R.id.side_menu_search)
        assertTrue(fragment(activity, "fragmentSearch") is FragmentSearch)
        click(R.id.side_menu_profile)
        assertTrue(fragment(activity, "fragmentProfile") is FragmentProfile)
        click(R.id.side_menu_category)
        assertTrue(fragment(activity, "fragmentCategory") is CategoryFragment)

        click(R.id.side_menu_home)
        // Home pops the whole back stack, which removes the category fragment.
        AppHarness.idleUntil { activity.supportFragmentManager.backStackEntryCount == 0 }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("fragmentCategory"))

        click(R.id.side_menu_exit)
        // The exit dialog is tagged with the exit menu string.
        AppHarness.idleUntil { activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.menu_exit)) != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag(activity.getString(R.string.menu_exit)) is SimpleDialogFragment)
    }

    @Test
    fun aCategoryOpensShowMoreWhichLoadsTheNextPageOnScroll() {
        val activity = launchHome()
        // A page of one item, so the stub's two-content category "12" has a second page.
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: android.os.Bundle?) {
                // Runs when each ShowMoreFragment is created, before its view exists, and sets a
                // page size of 1 on the view model from the fragment's own factory; false limits
                // the callback to fragments in the activity's own manager.
                if (f is ShowMoreFragment) f.mViewModelFactoryActivity.create(f, ShowMoreViewModel::class).pageSize = 1
            }
        }, false)
        activity.findViewById<View>(R.id.side_menu_category).performClick()
        val categories = fragment(activity, "fragmentCategory")!!
        val grid = categories.requireView().findViewById<RecyclerView>(R.id.rv_categories)
        // There are three movie categories by default; the series tab shows two, and the movies
        // tab brings back the three.
        AppHarness.idleUntil { grid.adapter?.itemCount == 3 }

        // The series tab asks for the series categories.
        categories.requireView().findViewById<View>(R.id.series).performClick()
        AppHarness.idleUntil { grid.adapter?.itemCount == 2 }
        categories.requireView().findViewById<View>(R.id.movies).performClick()
        AppHarness.idleUntil { grid.adapter?.itemCount == 3 }

        // Finds the category cell by its title text among the three laid-out cells.
        val drama = (0 until 3).first { position ->
            grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.txt_text).text == "درام"
        }
        grid.findViewHolderForAdapterPosition(drama)!!.itemView.findViewById<View>(R.id.linearLayoutCompat).performClick()
        val showMore = fragment(activity, "fragmentShowMore") as ShowMoreFragment
        @Suppress("DEPRECATION")
        val section = showMore.requireArguments().getParcelable<Sections>("SECTION")!!
        // The category reaches show more as a section of type 2 that carries the category's id,
        // 12.
        assertEquals(2, section.type)
        assertEquals(12, section.sectionId)

        val list = showMore.requireView().findViewById<RecyclerView>(R.id.show_more_rv)
        AppHarness.idleUntil { list.adapter?.itemCount ?: 0 >= 1 }
        // Scrolling to the last item and then one pixel further fires the scroll listener, which
        // asks for the second page of the two-item category.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        list.scrollBy(0, 1)
        AppHarness.idleUntil { list.adapter?.itemCount == 2 }
    }

    @Test
    fun theShowMoreCardAfterARowsSentContentsOpensShowMore() {
        val activity = launchHome()
        val rows = home(activity).adapter!!.itemCount
        val shorts = (0 until rows).first { row(activity, it).findViewById<TextView>(R.id.txt_title).text.toString() == "فیلم‌های کوتاه" }
        // 19 short films: the 16 sent (ContentRows) and the stub's show-more card (ContentID -1) after them.
        val child = row(activity, shorts).findViewById<RecyclerView>(R.id.rv_content_child)
        // 17 items: the 16 content cards and a show-more card at the end.
        assertEquals(17, child.adapter!!.itemCount)
        // The row runs right to left: scrolling left reveals its last cards.
        AppHarness.idleUntil { child.scrollBy(-child.width, 0); child.findViewHolderForAdapterPosition(16) != null }
        (child.findViewHolderForAdapterPosition(16) as DubbedContentAdapter.TitleViewHolder).binding.parentChildView.performClick()
        // The clicked last holder is a title card, and it opens show more for the row's section,
        // 33040.
        val showMore = fragment(activity, "fragmentShowMore") as ShowMoreFragment
        @Suppress("DEPRECATION")
        assertEquals(33040, showMore.requireArguments().getParcelable<Sections>("SECTION")!!.sectionId)
        val list = showMore.requireView().findViewById<RecyclerView>(R.id.show_more_rv)
        // Show more lists all 19 short films, more than the 16 the row was sent.
        AppHarness.idleUntil { list.adapter?.itemCount == 19 }
    }

    @Test
    fun aCardsPosterLoadsFromTheImageHostTheSplashKept() {
        Glide.tearDown() // a Glide built earlier in this JVM holds an earlier test's app and settings
        val app = AppHarness.app
        // The splash is started with the launcher intent, as on a normal app start.
        Robolectric.buildActivity(ActivitySplash::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // The splash has finished its work once it has started its next activity.
        AppHarness.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        // The splash keeps the server's IMAGE_CDN_URL: the stub's plain-HTTP image host.
        assertEquals("127.0.0.1:${AppHarness.IMAGE_PORT}", app.component.preferencesManager.getString("IMAGE_CDN_URL", null))
        val card = cards(launchHome()).first()
        // A BitmapDrawable on the poster means the image was loaded from the image host the splash
        // stored.
        AppHarness.idleUntil { card.binding.posterImage.drawable is BitmapDrawable }
        // Torn down again so later tests do not inherit this test's Glide.
        Glide.tearDown()
    }

    @Test
    fun aSubscriberSeesFreePricesAndAGuestDoesNot() {
        val guest = cards(launchHome())
        assertTrue(guest.isNotEmpty())
        // As a guest, at least one priced card shows its lock.
        assertTrue(guest.any { it.binding.item!!.price != 0 && it.binding.contentLock.visibility == View.VISIBLE })
        // The guest activity is destroyed before home is launched again for the subscriber.
        controller?.pause()?.stop()?.destroy()

        // The subscription flag is set in the user manager's preferences before the second launch.
        AppHarness.app.component.userManager.setPreference(AppHarness.app.getString(R.string.hasSubscription), "true")
        val subscriber = cards(launchHome())
        assertTrue(subscriber.isNotEmpty())
        subscriber.forEach {
            // Every card the subscriber sees has price 0 and no lock.
            assertEquals(0, it.binding.item!!.price)
            assertEquals(View.GONE, it.binding.contentLock.visibility)
        }
    }

    @Test
    fun closingThePlayerForASubscriptionOpensTheSubscriptionPage() {
        val activity = launchHome()
        // The flag is written while home is paused; resuming home is what leads to the
        // subscription page.
        controller!!.pause()
        // What the player's settings write before they close the player.
        val key = SettingsItem.AppSettingsKey.NAVIGATE_TO_SUBSCRIPTION_PAGE_FROM_PLAYER.key
        AppHarness.app.component.preferencesManager.putBoolean(key, true)
        controller!!.resume()
        assertTrue(fragment(activity, "fragmentSubscription") is SubscriptionFragment)
        // The flag is reset to false once the subscription page has opened.
        assertEquals(false, AppHarness.app.component.preferencesManager.getBoolean(key, false))
    }

    @Test
    fun aFocusedCardFillsTheHeaderAndPlaysItsTrailerAndAClickOpensItsDetails() {
        val activity = launchHome()
        val card = cards(activity).first { it.binding.item!!.contentId == 101 }
        // Calls the card's focus listener directly with hasFocus true.
        card.binding.parentChildView.onFocusChangeListener.onFocusChange(card.binding.parentChildView, true)
        // findBinding walks up from rv_home to the main layout's binding, whose toolbar binding is
        // the header.
        val header = DataBindingUtil.findBinding<MainLayoutBinding>(home(activity))!!.toolbar
        assertEquals(card.binding.item!!.title, header.titleText.text.toString())
        // getContent + getContentAttachments bring the trailer, which the header plays.
        AppHarness.idleUntil {
            header.trailerPlayer.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("media/1019/index.m3u8")
        }

        // A click on the same card opens its details as FragmentDetails-0.
        card.binding.parentChildView.performClick()
        assertTrue(fragment(activity, "FragmentDetails-0") is FragmentDetails)
    }

    /** The TV home screen's provider (TvContract), which Robolectric lacks: channels kept by id, programs counted. */
    class TvProvider : ContentProvider() {
        /**
         * Each channel's id is the map size plus one at insert time, so ids run 1, 2 and so on,
         * since nothing is ever deleted.
         */
        val channels = mutableMapOf<Long, ContentValues>()
        var programs = 0
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            // Any URI other than the channels URI counts as a program insert and returns no URI.
            if (uri != TvContract.Channels.CONTENT_URI) return null.also { programs++ }
            channels[channels.size + 1L] = ContentValues(values)
            return ContentUris.withAppendedId(uri, channels.size.toLong())
        }
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            android.database.MatrixCursor(projection).apply {
                // Parses the id from the URI and returns that channel's values for the
                // projection's columns, or an empty cursor when the id is unknown.
                channels[ContentUris.parseId(uri)]?.let { row -> addRow(projection!!.map { row.get(it) }) }
            }
        /**
         * Updates and deletes change nothing and report 0 rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun aRowOpenedTwiceKeepsOneTvChannelWithItsNameAndLink() {
        // Registers the provider under TvContract's authority so the app's TV calls reach it.
        val tv = Robolectric.setupContentProvider(TvProvider::class.java, TvContract.AUTHORITY)
        val activity = launchHome()
        // ShowMore hands this row's first page (3 contents) to the app's TV channel each time it opens.
        for (synced in listOf(3, 6)) {
            activity.openShowMore(Sections(sectionId = 33066, type = 1))
            AppHarness.idleUntil { tv.programs == synced }
            // Popping show more lets the next openShowMore add it again.
            activity.supportFragmentManager.popBackStack()
        }
        // Only one channel was ever inserted, although the row was opened twice.
        val channel = tv.channels.values.single()
        assertEquals(activity.getString(R.string.app_name), channel.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        assertTrue(channel.getAsString(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI).startsWith("tvrecommendation://app/browse/"))
    }
}

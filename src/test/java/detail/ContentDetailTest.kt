/*
 * Opens content detail pages on a full ActivityMain against the stub backend, the way the app
 * opens them, and drives them with clicks and waits. Each details page is a FragmentDetails tagged
 * with the back-stack count at the moment it opens, so the first is FragmentDetails-0 and one
 * opened from it is FragmentDetails-1. launch() creates the activity once per test and open()
 * reuses it; the tests that vote, change the list, report or hit the age limit sign in first.
 * Asynchronous work is awaited with AppHarness.idleUntil, and plain looper idles flush fragment
 * transactions after a click.
 */
package detail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import java.time.Duration
import androidx.recyclerview.widget.RecyclerView
import app.ui.content.CollectionAdapter
import com.google.gson.JsonParser
import java.io.File
import app.settings.CommentsDialogFragment
import app.settings.ErrorReportDialogFragment
import com.bumptech.glide.Glide
import com.quaretia.app.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.fragment.detail.FragmentDetails
import star.details.StarDetailsFragment
import stub.backend.StubBackend
import testing.AppHarness

/** A content's details page, opened on ActivityMain as the app opens it, against the stub backend. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class ContentDetailTest {

    private lateinit var stub: StubBackend
    /**
     * Set only by launch(), which every test reaches directly or through open(); all the pages a
     * test opens share it.
     */
    private lateinit var main: ActivityMain

    @Before
    fun setUp() {
        stub = AppHarness.start()
    }

    @After
    fun tearDown() {
        stub.stop()
        Glide.tearDown() // its singleton would outlive this test's App in the JVM's later test classes
    }

    @Test
    fun seriesListsItsSeasonsAndTheSecondSeasonsEpisodes() {
        val f = open(201)
        assertEquals("شهر باران", f.binding.titleText.text.toString())
        // Series 201 has two seasons, and until a season is chosen the episodes shown are season
        // 1's.
        assertEquals(2, f.binding.fifthList.adapter!!.itemCount)
        assertEquals(listOf(1, 1), f.episodes.map { it.seasonId })

        // Choosing the second season reloads the episode list with season 2's two episodes.
        item(f.binding.fifthList, 1).performClick()
        awaitSeason(f, 2)
        assertEquals(2, f.binding.thirdList.adapter!!.itemCount)
        assertEquals("قسمت دوم", item(f.binding.thirdList, 1).findViewById<TextView>(R.id.content_title).text.toString())
        assertTrue(f.episodes[0].thumbnail!!.endsWith("episode-2121.jpg"))
    }

    @Test
    fun playStartsThePlayerWithTheContentSeasonAndEpisode() {
        val f = open(201)
        item(f.binding.fifthList, 1).performClick()
        awaitSeason(f, 2)

        // The click goes to the episode's image, not the whole row; that starts the player with
        // the content, season and episode extras.
        item(f.binding.thirdList, 1).findViewById<View>(R.id.content_img_view).performClick()
        val intent = shadowOf(AppHarness.app).nextStartedActivity
        assertEquals("org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer", intent.component!!.className)
        assertEquals(201, intent.getParcelableExtra<Content>("_EXTRA.CONTENT")!!.contentId)
        assertEquals(2, intent.getIntExtra("_EXTRA.SEASON", -1))
        assertEquals(1, intent.getIntExtra("_EXTRA.EPISODE", -1))
        assertFalse(intent.getBooleanExtra("_EXTRA.SHOW_TRAILER", true))

        // The trailer button starts the player again, this time with the trailer flag set.
        f.binding.seventhImage.performClick()
        val trailer = shadowOf(AppHarness.app).nextStartedActivity
        assertTrue(trailer.getBooleanExtra("_EXTRA.SHOW_TRAILER", false))
    }

    @Test
    fun likeThenMyListChangeTheServerAndTheScreen() {
        signIn()
        val f = open(101)
        // Content 101 opens with 20 likes and 4 dislikes.
        assertEquals("20" to "4", f.binding.fifthText.text.toString() to f.binding.thirdText.text.toString())
        f.binding.fifthImage.performClick()
        AppHarness.idleUntil { f.binding.fifthText.text.toString() == "21" }
        // A dislike after a like moves the vote.
        f.binding.thirdImage.performClick()
        AppHarness.idleUntil { f.binding.thirdText.text.toString() == "5" }
        assertEquals("20", f.binding.fifthText.text.toString())
        // The list button's text switches to the remove label once the server has added the
        // content to the list.
        f.binding.fourthImage.performClick()
        val remove = AppHarness.app.getString(R.string.remove_from_my_list)
        AppHarness.idleUntil { f.binding.fourthText.text.toString() == remove }

        // The server kept both: the page opened again shows them.
        val again = open(101)
        assertEquals("5", again.binding.thirdText.text.toString())
        assertEquals(remove, again.binding.fourthText.text.toString())

        // The same vote again takes it back; my list again removes.
        again.binding.thirdImage.performClick()
        AppHarness.idleUntil { again.binding.thirdText.text.toString() == "4" }
        again.binding.fourthImage.performClick()
        val myList = AppHarness.app.getString(R.string.my_list)
        AppHarness.idleUntil { again.binding.fourthText.text.toString() == myList }
        // A third page confirms both reversals reached the server: the counts are back to 20 and
        // 4, and the button shows the add label again.
        val third = open(101)
        assertEquals("20" to "4", third.binding.fifthText.text.toString() to third.binding.thirdText.text.toString())
        assertEquals(myList, third.binding.fourthText.text.toString())
    }

    @Test
    fun aReportReachesTheServer() {
        signIn()
        val f = open(101)
        f.binding.root.findViewById<View>(R.id.detail_btn_report).performClick()
        // Idles so the report dialog's fragment transaction is committed before the dialog is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = f.childFragmentManager.findFragmentByTag("ErrorReportDialogFragment") as ErrorReportDialogFragment
        // The report types load after the dialog shows, so the test waits for at least one row.
        AppHarness.idleUntil { (dialog.binding.errorRv.adapter?.itemCount ?: 0) > 0 }
        // Picks the second report type; the stub must then record exactly one report, with type id
        // 42 and that type's message.
        item(dialog.binding.errorRv, 1).performClick()
        dialog.binding.actionButton.performClick()
        AppHarness.idleUntil { stub.reports().isNotEmpty() }
        val report = stub.reports().single()
        assertEquals(101, report.get("ContentId").asInt)
        assertEquals(42, report.get("TypeID").asInt)
        assertEquals("کیفیت تصویر پایین است", report.get("Message").asString)

        // A category with no report types shows the empty message and closes.
        ErrorReportDialogFragment.newInstance(999).show(f.childFragmentManager, "empty")
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "آیتمی جهت نمایش وجود ندارد" }
        // After its toast, the empty dialog has removed itself.
        assertNull(f.childFragmentManager.findFragmentByTag("empty"))
    }

    @Test
    fun anAgeLimitedContentIsRefused() {
        signIn()
        // Sets the signed-in user's age range on the stub so that content 201 is refused.
        stub.setAgeRange(PHONE, 2)
        launch()
        main.openContentDetails(Content(contentId = 201))
        // The back stack is empty, so the page would have been tagged FragmentDetails-0; after the
        // refusal toast no fragment has that tag.
        val tag = "FragmentDetails-0"
        AppHarness.idleUntil { ShadowToast.getTextOfLatestToast() == AppHarness.app.getString(R.string.age_limit_message) }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(main.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun relatedCastAndCommentsOpenTheirPages() {
        val f = open(101)
        // Content 101 has one related item, and clicking its image opens a second details page on
        // top.
        AppHarness.idleUntil { (f.binding.fourthList.adapter?.itemCount ?: 0) == 1 }
        item(f.binding.fourthList, 0).findViewById<View>(R.id.content_img_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val related = main.supportFragmentManager.findFragmentByTag("FragmentDetails-1") as FragmentDetails
        AppHarness.idleUntil { related.binding.titleText.text.toString() == "خانه روشن" }
        // Popping the back stack returns to the first page, whose cast list and second list are
        // checked next.
        main.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        AppHarness.idleUntil { (f.binding.firstList.adapter?.itemCount ?: 0) == 3 }
        AppHarness.idleUntil { (f.binding.secondList.adapter?.itemCount ?: 0) == 2 }

        // The comments text opens the comments dialog as a child fragment of the page.
        f.binding.ninthText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val comments = f.childFragmentManager.findFragmentByTag("CommentsDialogFragment") as CommentsDialogFragment
        assertEquals(listOf("فیلم خوبی بود", "پایانش غافلگیرکننده بود").sorted(), comments.comments!!.mapNotNull { it.comment }.sorted())
        assertTrue(comments.comments!!.all { it.date.endsWith("سال پیش") }) // posted over a year ago
        comments.dismiss()

        // The first cast member opens the star details page on the activity.
        item(f.binding.firstList, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("fragmentStarDetails") as? StarDetailsFragment)
    }

    @Test
    fun aCollectionFromHomeListsItsContentsAndOneOpensItsDetails() {
        launch()
        val home = main.findViewById<RecyclerView>(R.id.rv_home)
        AppHarness.idleUntil { (home.adapter?.itemCount ?: 0) > 0 }
        // The collections row (content 301) has a card of its own kind.
        var card: View? = null
        AppHarness.idleUntil {
            // Scans each home row's laid-out children for the first holder of the collection card
            // type, repeating until one appears.
            card = (0 until home.adapter!!.itemCount).firstNotNullOfOrNull { row ->
                val child = item(home, row).findViewById<RecyclerView>(R.id.rv_content_child)
                (0 until child.childCount).map { child.getChildViewHolder(child.getChildAt(it)) }
                    .firstOrNull { it is CollectionAdapter.ContentHolder }?.itemView
            }
            card != null
        }
        card!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val f = main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") as FragmentDetails
        AppHarness.idleUntil { f.binding.titleText.text.toString() == "مجموعه منتخب" }

        // The stub's pages hold 10: the second comes as the list reaches its end.
        val catalog = JsonParser.parseString(File("stubs/backend/data/catalog.json").readText()).asJsonObject.getAsJsonArray("contents").map { it.asJsonObject }
        // The expected titles come from the fixture itself: collection 301 lists content ids, and
        // each id is mapped in order to that content's Title. The id match compares JsonElements,
        // so a number in Collection matches the same number in ContentID.
        val expected = catalog.first { it.get("ContentID").asInt == 301 }.getAsJsonArray("Collection")
            .map { id -> catalog.first { it.get("ContentID") == id }.get("Title").asString }
        val list = f.binding.fourthList
        AppHarness.idleUntil { list.adapter!!.itemCount == 10 }
        // Scrolling to the tenth item reaches the end of the first page, and that loads the rest.
        list.scrollToPosition(9)
        AppHarness.idleUntil { list.adapter!!.itemCount == expected.size }
        // Each position is scrolled to first, since only laid-out rows have a view holder to read.
        assertEquals(expected, (0 until expected.size).map { list.scrollToPosition(it); item(list, it).findViewById<TextView>(R.id.content_title).text.toString() })

        list.scrollToPosition(1)
        item(list, 1).findViewById<View>(R.id.content_img_view).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = main.supportFragmentManager.findFragmentByTag("FragmentDetails-1") as FragmentDetails
        AppHarness.idleUntil { opened.binding.titleText.text.toString() == expected[1] }
    }

    // ---- helpers ----

    private fun launch() {
        // Built once per test; later calls reuse the same activity, so its back stack holds every
        // page the test opened.
        if (!::main.isInitialized) main = Robolectric.buildActivity(ActivityMain::class.java,
            Intent(AppHarness.app, ActivityMain::class.java).putExtra("contentId", "null")).setup().get()
    }

    /** Opens the content's details as the app does and waits until its page shows the loaded content. */
    private fun open(id: Int): FragmentDetails {
        launch()
        // The tag is computed before opening, from the back-stack count the new page will be
        // numbered by.
        val tag = "FragmentDetails-${main.supportFragmentManager.backStackEntryCount}"
        main.openContentDetails(Content(contentId = id))
        shadowOf(Looper.getMainLooper()).idle()
        val f = main.supportFragmentManager.findFragmentByTag(tag) as FragmentDetails
        AppHarness.idleUntil { f.binding.titleText.text.isNotEmpty() }
        return f
    }

    /** Lets the clock run (the episodes come 200 ms after the reply, the scroll 1 s later) until the season's show. */
    private fun awaitSeason(f: FragmentDetails, season: Int) {
        // Steps the clock 100 ms at a time until both episodes belong to the chosen season, then
        // lets 1200 ms more pass to cover the scroll.
        AppHarness.idleUntil(clock = Duration.ofMillis(100)) { f.episodes.map { it.seasonId } == listOf(season, season) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200))
    }

    /** The list's row at [position], laid out. */
    private fun item(list: RecyclerView, position: Int): View {
        // Only waits for the holder to be laid out; it does not scroll, so the row must already be
        // on screen or scrolled to.
        AppHarness.idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Signs [PHONE] in through the app's own account API and saves the user as the app does. */
    private fun signIn() {
        val c = AppHarness.app.component
        // The harness returns the user the stub confirms for the phone; saving that user through
        // the app component's own managers signs the app in.
        val user = AppHarness.confirmedUser(stub, PHONE)
        c.userManager.saveUser(user)
        c.accountManager.save(user, "*#$PHONE")
    }

    companion object {
        const val PHONE = "09121234567"
    }
}

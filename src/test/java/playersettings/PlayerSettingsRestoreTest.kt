/*
 * Opens the video player on content 201 against the stub backend, picks a subtitle and a subtitle
 * size in the settings panel, and checks that the row saved through basePlayerSettingDao brings
 * both back when the content reopens. It then backdates that row beyond its expiry and checks that
 * opening deletes it and leaves the default size. A second test reads the quality rows' labels and
 * checks that choosing one narrows the video bitrate range to a single rendition. Every player is
 * opened through open, which returns only after the tracks have arrived and the player is ready.
 */
package playersettings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.rx.ApiDataSingle
import app.player.settings.PlayerSettingsFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.quaretia.app.tv.R
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
import org.sollador.android.util.exo.ui.ExoPlayerView
import roll.NoCrashlytics
import testing.AppHarness

/** A subtitle and size chosen in the player's settings panel come back when the content reopens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PlayerSettingsRestoreTest {
    /**
     * Initialised per test instance, so each test gets a fresh stub, which tearDown stops.
     */
    private val stub = AppHarness.start()
    private val app = AppHarness.app
    /**
     * The getter reads the DAO from the component on each access.
     */
    private val dao get() = app.component.databaseManager.basePlayerSettingDao()

    @After
    fun tearDown() = stub.stop()

    /**
     * Fetches the content and its attachment list with blocking calls, giving the player files to
     * play.
     */
    private fun content(id: Int): Content {
        val api = app.component.networkManager.contentApi
        val c = api.getContent(id).flatMap(ApiDataSingle()).blockingGet()
        c.attachmentList = api.getContentAttachments(id, null, false).flatMap(ApiDataSingle()).blockingGet().attachments
        return c
    }

    private fun open(c: Content): ActivityController<ActivityVideoPlayer> {
        // CONTINUE_TO_WATCH is set to true alongside the content extra.
        val intent = Intent(app, ActivityVideoPlayer::class.java).putExtra("_EXTRA.CONTENT", c)
            .putExtra("_EXTRA.CONTINUE_TO_WATCH", true)
        val controller = Robolectric.buildActivity(ActivityVideoPlayer::class.java, intent).setup()
        // Ready, the clock moving: the content's tracks have come, and with them the focus move that closes an open panel.
        AppHarness.idleUntil(clock = Duration.ofMillis(200)) {
            controller.get().playerView().subtitleList.size > 1 && controller.get().playerView().player?.playbackState == Player.STATE_READY
        }
        // Because open waits for the focus move that closes a panel, a panel the test opens
        // afterwards stays open.
        return controller
    }

    private fun ActivityVideoPlayer.playerView() = findViewById<ExoPlayerView>(R.id.v_player)

    private fun RecyclerView.clickRow(position: Int) {
        // measure(0, 0) passes UNSPECIFIED specs; the 1000×1000 layout binds the rows, without
        // which findViewHolderForAdapterPosition returns null and the !! throws.
        measure(0, 0); layout(0, 0, 1000, 1000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun subtitleAndSizeComeBackUntilTheRowExpires() {
        val c = content(201)
        var player = open(c)
        // The panel fragment appears asynchronously, hence the wait for its tag.
        player.get().findViewById<View>(R.id.btn_lang_and_sub).performClick()
        AppHarness.idleUntil { player.get().supportFragmentManager.findFragmentByTag("FragmentVideoSettings") != null }
        val panel = player.get().supportFragmentManager.findFragmentByTag("FragmentVideoSettings") as PlayerSettingsFragment
        // Row 1 is what the DAO row later records as selectedSubtitlePosition 1.
        panel.binding.settingSubtitleRv.clickRow(1)
        // The panel is opened again and looked up afresh before the size row is picked.
        player.get().findViewById<View>(R.id.btn_lang_and_sub).performClick()
        AppHarness.idleUntil { player.get().supportFragmentManager.findFragmentByTag("FragmentVideoSettings") != null }
        (player.get().supportFragmentManager.findFragmentByTag("FragmentVideoSettings") as PlayerSettingsFragment)
            .binding.subtitleSizeRv.clickRow(0)
        // The !! fails the test if no row was saved for content 201.
        val row = dao.findByContentId(201)!!
        assertEquals(1, row.selectedSubtitlePosition)
        // A delta of 0 demands the exact float; row 0 stores 0.05.
        assertEquals(0.05f, row.subtitleSize!!, 0f)
        // Destroying the activity makes the next open restore from the table, not from the live
        // player.
        player.pause().stop().destroy()

        player = open(c)
        // Both the subtitle index and the size must match what the row stored.
        assertEquals(1, player.get().playerView().selectedSubtitle)
        assertEquals(0.05f, player.get().playerView().getSubtitleSize(), 0f)
        player.pause().stop().destroy()

        // 91 days later the row is past its 90-day expiry: deleted, and the player keeps its defaults.
        row.updateAt = System.currentTimeMillis() - 91L * 86_400_000L
        // Writes the backdated row back so the next open sees an updateAt 91 days old.
        dao.insert(row)
        player = open(c)
        // Opening found the row expired and removed it.
        assertNull(dao.findByContentId(201))
        // 0.08 is the size the player uses with no saved row.
        assertEquals(0.08f, player.get().playerView().getSubtitleSize(), 0f)
        // The player is still built even though the row was dropped.
        assertNotNull(player.get().playerView().player)
        player.pause().stop().destroy()
    }

    /** The stub's master playlist offers Auto and its two renditions; picking 360p leaves only that track allowed. */
    @Test
    fun theQualityListOffersBothRenditionsAndPicksOne() {
        val player = open(content(201)).get()
        player.findViewById<View>(R.id.btn_lang_and_sub).performClick()
        AppHarness.idleUntil { player.supportFragmentManager.findFragmentByTag("FragmentVideoSettings") != null }
        val rows = (player.supportFragmentManager.findFragmentByTag("FragmentVideoSettings") as PlayerSettingsFragment).binding.qualityRv
        // Lays the rows out so every view holder exists before its label is read.
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        // Each row's label is the TextView at child index 1 of its item view.
        val labels = (0 until rows.adapter!!.itemCount).map { ((rows.findViewHolderForAdapterPosition(it)!!.itemView as ViewGroup).getChildAt(1) as TextView).text.toString() }
        assertEquals(listOf("Auto ()", "خیلی ضعیف ( 180 * 320 )", "ضعیف ( 360 * 640 )"), labels)
        // Row 2 is the 360-line rendition.
        rows.clickRow(2)
        val exo = player.playerView().player!!
        val p = exo.trackSelectionParameters
        val video = exo.currentTracks.groups.single { it.type == C.TRACK_TYPE_VIDEO }
        // Keeps only video formats whose bitrate lies within the selection's min–max range; after
        // picking 360p only height 360 passes, so the 180-line rendition is excluded.
        assertEquals(listOf(360), (0 until video.length).map { video.getTrackFormat(it) }.filter { it.bitrate in p.minVideoBitrate..p.maxVideoBitrate }.map { it.height })
        player.finish()
    }
}

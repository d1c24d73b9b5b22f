/*
 * Checks when cached pre-rolls play before content in ActivityVideoPlayer. fetchRolls builds the
 * home screen so its view model downloads roll 801 and sets ROLLS_CONFIG_TV with a 600000 ms
 * interval; lastSeen then fixes LAST_ROLL_SEEN_TIME, and play opens content 103 so the player
 * chooses between roll and content. The tests cover the interval rule and the session sent on
 * leaving, removal of a roll that fails to play, and the roll's in-app link opening content 101's
 * details through the channel entry, splash and home screens. fetchRolls must run before the
 * player opens, since the player plays only rolls already cached.
 */
package roll

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import app.main.MainViewModel
import app.network.rx.ApiDataSingle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import org.sollador.android.ui.activity.channelEntry.ActivityChannelEntry
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.splash.ActivitySplash
import org.sollador.android.ui.fragment.detail.FragmentDetails
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
import org.sollador.android.util.exo.ui.ExoPlayerView
import com.quaretia.app.tv.R
import player.config.PlaybackConfig
import testing.AppHarness

/** Rolls fetched at home play before the content when ROLLS_CONFIG_TV's interval has passed. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NoCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class PreRollTest {
    /**
     * Initialised per instance, so each test has its own stub, stopped by tearDown.
     */
    private val stub = AppHarness.start()
    private val app = AppHarness.app

    @After
    fun tearDown() = stub.stop()

    /** The home screen fetches the rolls (MainViewModel.fetchRolls) and caches their files. */
    private fun fetchRolls(): RollManager {
        app.component.preferencesManager.putBoolean("firstCache", false)
        // An interval of 600000 ms is ten minutes between rolls.
        app.component.preferencesManager.putString("ROLLS_CONFIG_TV", """{"isPreRollEnable":true,"interval":600000}""")
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val rolls = (main.viewModel as MainViewModel).getRoll()
        // Waits until roll 801 is in the manager and its file is valid.
        AppHarness.idleUntil { rolls.getRoll(801)?.let { rolls.isRollValid(it.path!!) } == true }
        return rolls
    }

    /**
     * commit = true writes the time synchronously, before the player reads it.
     */
    private fun lastSeen(ms: Long) = app.getSharedPreferences("MyPrefsKeyTechBook", Context.MODE_PRIVATE)
        .edit(commit = true) { putLong("LAST_ROLL_SEEN_TIME", ms) }

    /**
     * Builds the intent the player needs: the content with its attachments under _EXTRA.CONTENT.
     */
    private fun intent(id: Int): Intent {
        val api = app.component.networkManager.contentApi
        val c = api.getContent(id).flatMap(ApiDataSingle()).blockingGet()
        c.attachmentList = api.getContentAttachments(id, null, false).flatMap(ApiDataSingle()).blockingGet().attachments
        return Intent(app, ActivityVideoPlayer::class.java).putExtra("_EXTRA.CONTENT", c)
    }

    /**
     * setup takes the activity through create, start and resume, building the playlist.
     */
    private fun play(id: Int) = Robolectric.buildActivity(ActivityVideoPlayer::class.java, intent(id)).setup().get()

    private fun ActivityVideoPlayer.exo() = findViewById<ExoPlayerView>(R.id.v_player).player!!

    @Test
    fun rollPlaysOnlyAfterTheIntervalAndItsSessionReachesTheServer() {
        fetchRolls()
        // Zero ms since the last roll is under the interval, so the first item must not be the
        // roll.
        lastSeen(System.currentTimeMillis())
        val early = play(103)
        assertNotEquals(PlaybackConfig.MediaTagType.PRE_ROLL.label, early.exo().getMediaItemAt(0).localConfiguration?.tag)
        early.finish()

        // Ten minutes (the interval) later the roll plays first; the user leaves the player during the roll.
        lastSeen(System.currentTimeMillis() - 700_000)
        val player = Robolectric.buildActivity(ActivityVideoPlayer::class.java, intent(103)).setup()
        assertEquals(PlaybackConfig.MediaTagType.PRE_ROLL.label, player.get().exo().currentMediaItem?.localConfiguration?.tag)
        // The roll item carries the roll's id 801 as its media id.
        assertEquals("801", player.get().exo().currentMediaItem?.mediaId)
        // Pausing during the roll is what sends its session.
        player.pause()
        AppHarness.idleUntil { stub.rollSessions().isNotEmpty() }
        // Exactly one session must reach the server.
        val session = stub.rollSessions().single()
        assertEquals(801, session.get("ruleId").asInt)
        // false because playback stopped before the roll ended.
        assertFalse(session.get("isFinished").asBoolean)
    }

    @Test
    fun failingRollIsRemovedFromTheCacheAndTheTable() {
        stub.cutMedia("media/rolls/801/video.mp4") // a broken upload: the roll is cached whole but cannot play
        val rolls = fetchRolls()
        // A last-seen time of 0 puts the whole epoch time since then, far past the interval.
        lastSeen(0)
        // The path is captured now because the roll entry is gone once it fails.
        val path = rolls.getRoll(801)!!.path!!
        val player = play(103)
        // The roll plays first, fails, and the content takes its place (the clock moving: ExoPlayer times its work by it).
        AppHarness.idleUntil(clock = Duration.ofMillis(200)) { rolls.getRoll(801) == null }
        // The cached file is no longer valid once the roll is dropped.
        assertFalse(rolls.isRollValid(path))
        // The content now heads the playlist.
        assertEquals(PlaybackConfig.MediaTagType.CONTENT.label, player.exo().getMediaItemAt(0).localConfiguration?.tag)
    }

    /** The roll's in-app link (action type 3) opens content 101 through the app's own link entry. */
    @Test
    fun theRollsInAppLinkOpensItsContentsDetails() {
        fetchRolls()
        lastSeen(0)
        val player = play(103)
        val buttons = ArrayList<View>()
        // findViewsWithText fills the list with views whose text matches; the clock steps 200 ms
        // per pass while the roll plays.
        AppHarness.idleUntil(clock = Duration.ofMillis(200)) { player.window.decorView.findViewsWithText(buttons, "تماشا", View.FIND_VIEWS_WITH_TEXT); buttons.isNotEmpty() }
        buttons.single().performClick()
        // The click must start an activity within the app's own package.
        val link = shadowOf(app).nextStartedActivity
        assertEquals(app.packageName, link.`package`)
        // The link must resolve to ActivityChannelEntry.
        assertEquals(ActivityChannelEntry::class.java.name, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)
        // Each screen in the chain starts the next, which the test builds in turn: channel entry,
        // splash, then home.
        Robolectric.buildActivity(ActivityChannelEntry::class.java, link).setup()
        val splash = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(ActivitySplash::class.java, splash).setup()
        AppHarness.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val main = Robolectric.buildActivity(ActivityMain::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Home must open content 101's details, shown by its title.
        AppHarness.idleUntil { (main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") as FragmentDetails?)?.binding?.titleText?.text.toString() == "جاده شمال" }
    }
}

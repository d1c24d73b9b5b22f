package player

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import android.widget.TextView
import androidx.core.view.isVisible
import app.main.MainViewModel
import app.network.rx.ApiDataSingle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.firebase.FirebaseApp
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.sollador.android.model.response.SettingsItem
import org.sollador.android.model.request.SetWatchVideoHistoryRequest
import org.sollador.android.model.response.content.Content
import org.sollador.android.model.response.content.FileItem
import org.sollador.android.ui.activity.main.ActivityMain
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
import org.sollador.android.ui.fragment.detail.FragmentDetails
import org.sollador.android.util.exo.ui.ExoPlayerView
import stub.backend.StubBackend
import testing.AppHarness

/** The player screen, started as ActivityVideoPlayer.start starts it, for a signed-in user against the stub. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerTest {
    private val phone = "09121234567"
    private val series = 201
    private lateinit var stub: StubBackend
    private lateinit var token: String

    @Before
    fun setUp() {
        stub = AppHarness.start()
        FirebaseApp.initializeApp(AppHarness.app) // as the splash does
        val user = AppHarness.confirmedUser(stub, phone)
        AppHarness.app.component.userManager.saveUser(user)
        AppHarness.app.component.accountManager.save(user, "*#" + user.phoneNo)
        token = user.token!!
        // The stub's clip lasts a minute, so the NEXT_MOVIE offset (30 s before the end) would count half of it as the
        // credits and a series would run on to its next episode; no offset keeps the episode playing.
        AppHarness.app.component.preferencesManager.putInt(SettingsItem.AppSettingsKey.NEXT_MOVIE.key, 0)
    }

    @After
    fun tearDown() = stub.stop()

    /** The content as the detail screen hands it over: GetContent with a season's attachments and the customer's data. */
    private fun content(id: Int, season: Int): Content {
        val api = AppHarness.app.component.networkManager.contentApi
        val content = api.getContent(id).flatMap(ApiDataSingle()).blockingGet()
        content.attachmentList = api.getContentAttachments(id, season).flatMap(ApiDataSingle()).blockingGet().attachments
        content.customerContent = api.getContentDataForCustomer(id).flatMap(ApiDataSingle()).blockingGet()
        return content
    }

    private fun launch(content: Content, episode: Int): ActivityController<ActivityVideoPlayer> {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ActivityVideoPlayer.start(from, content, 0, episode)
        val intent: Intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(ActivityVideoPlayer::class.java, intent).setup()
    }

    /** Replaces a file of the content's first attachment. */
    private fun Content.withFile(type: Int, change: (FileItem) -> FileItem) = apply {
        val a = attachmentList!![0]
        attachmentList!![0] = a.copy(files = a.files!!.map { if (it.type == type) change(it) else it })
    }

    /** Runs the main looper, its clock moving, while the player's and the app's threads work. */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
    }

    /** Calls one of the ExoPlayerView's listeners, as its own Player.Listener does on that event. */
    private fun ExoPlayerView.fire(listener: String, vararg args: Any?) {
        val f = ExoPlayerView::class.java.getDeclaredField(listener).apply { isAccessible = true }
        val l = f.get(this)!!
        l.javaClass.methods.first { it.name == "invoke" && it.parameterCount == args.size }.apply { isAccessible = true }.invoke(l, *args)
    }

    private fun ActivityVideoPlayer.playerView() = findViewById<ExoPlayerView>(R.id.v_player)
    private fun ActivityVideoPlayer.player() = playerView().player as ExoPlayer
    private fun ActivityVideoPlayer.uri() = player().currentMediaItem!!.localConfiguration!!.uri.toString()

    @Test
    fun seriesEpisodeStartsWithItsFilesTokenAndSubtitle() {
        val activity = launch(content(series, 1), 1).get()
        val item = activity.player().currentMediaItem!!.localConfiguration!!
        assertEquals(stub.baseUrl() + "media/2112/index.m3u8", item.uri.toString())
        assertTrue(item.subtitleConfigurations.any { it.uri.toString() == stub.baseUrl() + "media/2112/sub.vtt" })
        assertEquals(listOf("خاموش", "فارسی"), activity.playerView().subtitleList.map { it.name })
        assertEquals("شهر باران : فصل اول : " + content(series, 1).attachmentList!![1].title,
            activity.findViewById<TextView>(R.id.txt_title).text.toString())
        AppHarness.idleUntil { stub.mediaToken("media/2112/index.m3u8") != null }
        assertEquals(token, stub.mediaToken("media/2112/index.m3u8"))
    }

    @Test
    fun nextEpisodeAtASeasonEndLoadsTheNextSeason() {
        val activity = launch(content(series, 1), 1).get()
        activity.playerView().fire("onTrackChangedListener", false) // as onTracksChanged does once the episode's tracks come
        val next = activity.playerView().findViewById<RecyclerView>(R.id.next_episode_rv)
        activity.findViewById<View>(R.id.img_next_episode).performClick()
        runUntil { activity.content()!!.attachmentList!!.size == 4 } // GetContent + GetContentAttachments(seasonId 2)
        next.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        next.layout(0, 0, 800, 800)
        next.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.next_episode_focus_view).performClick()
        assertEquals(stub.baseUrl() + "media/2121/index.m3u8", activity.uri())
    }

    /** Plays the first episode from its details: ready, moving with the clock, skip-intro past the stub's mark (12 s), to the end. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun playFromDetailsReachesReadySkipsTheIntroAndEnds() {
        val main = Robolectric.buildActivity(ActivityMain::class.java, Intent().putExtra("contentId", "null")).setup().get()
        main.openContentDetails(Content(contentId = series))
        shadowOf(Looper.getMainLooper()).idle()
        val details = main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") as FragmentDetails
        runUntil { details.binding.thirdList.findViewHolderForAdapterPosition(0) != null && details.episodes.isNotEmpty() }
        details.binding.thirdList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.content_img_view).performClick()
        val activity = Robolectric.buildActivity(ActivityVideoPlayer::class.java, shadowOf(AppHarness.app).nextStartedActivity).setup().get()
        assertEquals(stub.baseUrl() + "media/2111/index.m3u8", activity.uri())

        runUntil { activity.player().playbackState == Player.STATE_READY && activity.player().isPlaying }
        ShadowChoreographer.setPaused(true) // animation frames wait for the clock, so the skip countdown stays on screen
        val start = activity.player().currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)) // into the intro (2 s to 12 s)
        AppHarness.idleUntil { activity.player().currentPosition >= start + 4_000 }
        activity.playerView().playerView.hideController() // as its 5 s timeout does while the episode plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // its hide animation
        // The clock held, the player's one-second position tick finds the intro and offers the skip.
        AppHarness.idleUntil { activity.findViewById<View>(R.id.btn_start_titration).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_start_titration).performClick()
        assertTrue(activity.player().currentPosition >= 12_001)
        // At the credits (50 s) and the clip's end the series runs on to its next episode.
        runUntil { activity.uri() == stub.baseUrl() + "media/2112/index.m3u8" }
    }

    @Test
    fun leavingSavesThePositionAndReopeningResumesThere() {
        val controller = launch(content(series, 1), 0)
        controller.get().player().seekTo(1_500)
        shadowOf(Looper.getMainLooper()).idle()
        controller.pause().stop()
        val api = AppHarness.app.component.networkManager.contentApi
        AppHarness.idleUntil {
            api.getContentDataForCustomer(series).flatMap(ApiDataSingle()).blockingGet().watchVideoHistory.orEmpty()
                .any { it.endMilliSeconds == 1_500L }
        }

        val activity = launch(content(series, 1), 0).get()
        activity.playerView().fire("onVideoReadyListener") // as STATE_READY does; the stub's stream never decodes here
        assertEquals(1_500, activity.player().currentPosition)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_play_from_beginning).visibility)
    }

    /** Home, once it has cached roll 801 with rolls before every start (interval 0). */
    private fun homeWithARoll(): ActivityMain {
        val prefs = AppHarness.app.component.preferencesManager
        prefs.putBoolean("firstCache", false)
        prefs.putString("ROLLS_CONFIG_TV", """{"isPreRollEnable":true,"interval":0}""")
        val main = Robolectric.buildActivity(ActivityMain::class.java, Intent().putExtra("contentId", "null")).setup().get()
        val rolls = (main.viewModel as MainViewModel).getRoll() // as home fetches the rolls
        AppHarness.idleUntil { rolls.getRoll(801)?.let { rolls.isRollValid(it.path!!) } == true }
        return main
    }

    /** Plays what [intent] starts: [uri], no roll, from [position] ms or later. */
    private fun assertResumes(intent: Intent, uri: String, position: Long) {
        val activity = Robolectric.buildActivity(ActivityVideoPlayer::class.java, intent).setup().get()
        assertEquals(stub.baseUrl() + uri, activity.uri())
        runUntil { activity.player().playbackState == Player.STATE_READY && activity.player().currentPosition >= position }
        assertEquals(1, activity.player().mediaItemCount)
    }

    /** A movie watched to 40 s, resumed from its details, plays no roll and starts at 40 s. */
    @Test
    fun resumeFromDetailsPlaysNoRollAndStartsAtTheSavedPosition() {
        val main = homeWithARoll()
        val api = AppHarness.app.component.networkManager.contentApi
        val file = content(101, 0).attachmentList!![0].files!!.first { it.type == 7 }.id
        api.setWatchVideoHistory(SetWatchVideoHistoryRequest(file, 40_000L, false)).flatMap(ApiDataSingle()).blockingGet()

        main.openContentDetails(Content(contentId = 101))
        shadowOf(Looper.getMainLooper()).idle()
        val details = main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") as FragmentDetails
        runUntil { details.binding.secondImage.isVisible }
        assertEquals("1h  29m  left", details.binding.thirteenthText.text.toString()) // 40 s of the catalogue's 90 min
        details.binding.secondImage.performClick()
        assertResumes(shadowOf(AppHarness.app).nextStartedActivity, "media/1011/index.m3u8", 40_000)
    }

    /** A series left in season 2 resumes that season's episode, from the details' Resume and the history card. */
    @Test
    fun resumingASeriesPlaysTheEpisodeOfItsEntrysSeason() {
        val main = homeWithARoll()
        val api = AppHarness.app.component.networkManager.contentApi
        val file = content(series, 2).attachmentList!![0].files!!.first { it.type == 7 }.id
        api.setWatchVideoHistory(SetWatchVideoHistoryRequest(file, 20_000L, false)).flatMap(ApiDataSingle()).blockingGet()

        main.openContentDetails(Content(contentId = series))
        shadowOf(Looper.getMainLooper()).idle()
        val details = main.supportFragmentManager.findFragmentByTag("FragmentDetails-0") as FragmentDetails
        runUntil { details.binding.secondImage.isVisible }
        details.binding.secondImage.performClick() // the season shown is the first
        runUntil { shadowOf(AppHarness.app).peekNextStartedActivity() != null }
        assertResumes(shadowOf(AppHarness.app).nextStartedActivity, "media/2121/index.m3u8", 20_000)

        main.playContent(Content(contentId = series)) // as the history card does
        runUntil { shadowOf(AppHarness.app).peekNextStartedActivity() != null }
        assertResumes(shadowOf(AppHarness.app).nextStartedActivity, "media/2121/index.m3u8", 20_000)
    }

    @Test
    fun anErrorPastThreeRebuildsShowsTheErrorView() {
        val activity = launch(content(series, 1).withFile(7) { it.copy(path = stub.baseUrl() + "media/2111/gone.m3u8") }, 0).get()
        val error = activity.playerView().errorLayout
        runUntil { error.visibility == View.VISIBLE }
        assertEquals(3, ActivityVideoPlayer::class.java.getDeclaredField("retryCount").apply { isAccessible = true }.get(activity))
        assertEquals(View.VISIBLE, error.findViewById<View>(R.id.img_retry).visibility)
    }

    private fun ActivityVideoPlayer.content() =
        ActivityVideoPlayer::class.java.getDeclaredField("content").apply { isAccessible = true }.get(this) as Content?
}

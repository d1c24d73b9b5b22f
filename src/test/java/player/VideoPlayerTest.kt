package player

import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.network.rx.ApiDataSingle
import com.google.android.exoplayer2.ExoPlayer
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
import org.sollador.android.model.request.ConfirmRequest
import org.sollador.android.model.request.LoginRequest
import org.sollador.android.model.response.content.Content
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer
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
        val api = AppHarness.app.component.networkManager.accountApi
        api.login(LoginRequest(username = phone)).flatMap(ApiDataSingle()).blockingGet()
        val user = api.confirm(ConfirmRequest(username = phone, code = stub.lastCodeFor(phone))).flatMap(ApiDataSingle()).blockingGet()
        AppHarness.app.component.userManager.saveUser(user)
        AppHarness.app.component.accountManager.save(user, "*#" + user.phoneNo)
        token = user.token!!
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

    private fun ActivityVideoPlayer.playerView() = findViewById<ExoPlayerView>(R.id.v_player)
    private fun ActivityVideoPlayer.player() = playerView().player as ExoPlayer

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
}

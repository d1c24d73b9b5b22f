/*
 * Checks how ExoPlayerView sets up requests and media items without a real stream. A local
 * HttpServer records each request's token header and answers 404, and the player's current media
 * item is read back. Both tests build the view on the app theme, call loadVideo, then
 * preparePlayback, and always release the player in finally.
 */
package org.sollador.android.util.exo.ui

import android.app.Application
import android.net.Uri
import android.view.ContextThemeWrapper
import com.quaretia.app.tv.R
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.sollador.android.util.exo.model.Subtitle
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExoPlayerViewTest {
    @Test
    fun streamRequestCarriesTheUserTokenAndTheItemItsSubtitle() {
        val tokens = LinkedBlockingQueue<String>()
        // Port 0 lets the OS pick a free port, which is read back from server.address.port. The
        // handler records the header, then answers 404 with no body (-1).
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { it.requestHeaders.getFirst("token")?.let(tokens::add); it.sendResponseHeaders(404, -1); it.close() }
            start()
        }
        val view = ExoPlayerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        try {
            view.setToken("user-token")
            view.loadVideo("http://127.0.0.1:${server.address.port}/v.mp4", 720)
            view.addSubtitle(Subtitle("fa", uri = Uri.parse("http://127.0.0.1:${server.address.port}/fa.vtt")))
            view.preparePlayback(shouldEnableSubtitle = true)
            var token: String? = null
            // Runs up to 100 rounds, each running the main looper's pending work and then waiting
            // 50 ms for a token, about 5 s in all. The first token received ends the loop.
            for (i in 0 until 100) {
                ShadowLooper.idleMainLooper()
                token = tokens.poll(50, TimeUnit.MILLISECONDS) ?: continue
                break
            }
            assertEquals("user-token", token)
            // The subtitle added before preparePlayback becomes the first subtitle configuration
            // of the current media item.
            assertEquals("fa", view.player!!.currentMediaItem!!.localConfiguration!!.subtitleConfigurations[0].language)
        } finally {
            view.releasePlayer()
            server.stop(0)
        }
    }

    /** A file quality chosen for a progressive stream is the one a later reload plays again. */
    @Test
    fun aChosenFileQualityStaysThroughAReload() {
        val view = ExoPlayerView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        try {
            // No server is needed at these URLs, because the test compares only the media item's
            // URI, not playback.
            view.loadVideo("http://127.0.0.1:1/360.mp4", 360)
            view.loadVideo("http://127.0.0.1:1/720.mp4", 720)
            view.preparePlayback()
            // Index 1 is the second file loaded, the 720 one, and after reloadPlayer the current
            // item must still point to it.
            view.selectQuality(1)
            view.reloadPlayer()
            assertEquals("http://127.0.0.1:1/720.mp4", view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            view.releasePlayer()
        }
    }
}

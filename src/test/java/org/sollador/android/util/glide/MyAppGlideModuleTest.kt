/*
 * Checks that a GlideUrl carrying the _image_cdn_url host and _width path placeholders is taken by
 * ImageCdnUrlLoader, whose fetcher requests the host stored under IMAGE_CDN_URL with the requested
 * width in the path. A local HttpServer stands in for that host and records each request path in a
 * one-slot queue, which the test polls after loadData to compare with the expected rewritten path.
 */
package org.sollador.android.util.glide

import android.app.Application
import android.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.InputStream
import java.net.InetSocketAddress
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MyAppGlideModuleTest {
    @Test
    fun placeholderImageUrlIsRewrittenToTheCdnAndWidth() {
        // Holds one path; a second request before the poll would make add throw inside the
        // handler.
        val paths = ArrayBlockingQueue<String>(1)
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // A length of -1 sends 200 with no body, and close ends the exchange so the fetcher's
        // request completes.
        server.createContext("/") { ex -> paths.add(ex.requestURI.toString()); ex.sendResponseHeaders(200, -1); ex.close() }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so the host is stored before Glide is rebuilt below.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("IMAGE_CDN_URL", "127.0.0.1:${server.address.port}").commit()
        val url = GlideUrl("http://_image_cdn_url/image/_width/panel/5/portrait.jpg?updateTime=1")
        Glide.tearDown() // a Glide that an earlier test in this JVM built holds that test's app
        // The first loader for a GlideUrl must be the module's, or the fetcher below would not
        // rewrite anything.
        val loader = Glide.get(context).registry.getModelLoaders(url).first()
        assertEquals(MyAppGlideModule.ImageCdnUrlLoader::class.java, loader.javaClass)
        @Suppress("UNCHECKED_CAST")
        val fetcher = loader.buildLoadData(url, 320, 180, Options())!!.fetcher as DataFetcher<InputStream>
        // The callbacks ignore the result; the server side alone shows which path was requested.
        fetcher.loadData(Priority.NORMAL, object : DataFetcher.DataCallback<InputStream> {
            override fun onDataReady(data: InputStream?) {}
            override fun onLoadFailed(e: Exception) {}
        })
        // poll waits up to 10 s for the handler thread; a timeout returns null and fails the
        // comparison.
        assertEquals("/image/320/panel/5/portrait.jpg?updateTime=1", paths.poll(10, TimeUnit.SECONDS))
        fetcher.cleanup()
        server.stop(0)
    }
}

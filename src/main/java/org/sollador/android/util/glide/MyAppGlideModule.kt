/*
 * Configures Glide so that its in-memory resource cache and bitmap pool are both sized zero, and
 * so that URL images load through a custom OkHttp-based loader. registerComponents builds a
 * PrefsStore from the default shared preferences and installs a factory that hands every loader
 * one shared, lazily created OkHttpClient. For each load, the loader derives a client from that
 * shared one. If the URL carries the CDN marker, it adds an interceptor that resolves the URL
 * against the preferences and writes the requested width into it before the request goes out.
 */
package org.sollador.android.util.glide

import android.content.Context
import android.preference.PreferenceManager
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule
import app.core.resolveImageUrl
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.InputStream
import app.prefs.PrefsStore

@GlideModule
class MyAppGlideModule : AppGlideModule() {

    /**
     * Both the memory cache and the bitmap pool are built with a size of 0.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        val defaultMemoryCacheSize = 0L
        builder.setMemoryCache(LruResourceCache(defaultMemoryCacheSize))
        val defaultDiskCacheSize = 0L
        builder.setBitmapPool(LruBitmapPool(defaultDiskCacheSize))
    }

    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        // The data manager's preferences are the app's own; read here without the data manager.
        val preferencesManager = PrefsStore(context, PreferenceManager.getDefaultSharedPreferences(context))
        val factory = ImageCdnUrlLoader.ImageCdnUrlLoaderFactory(context, preferencesManager)
        // replace drops every loader already registered for GlideUrl to InputStream, so all
        // GlideUrl loads in the app pass through this factory.
        registry.replace(GlideUrl::class.java, InputStream::class.java, factory)
    }

    class ImageCdnUrlLoader(
        var context: Context,
        var preferencesManager: PrefsStore,
        var client: Call.Factory
    ) : OkHttpUrlLoader(client) {
        /**
         * Builds a fresh client per load from the shared one; OkHttp's newBuilder keeps the shared
         * connection pool and dispatcher, so only the added interceptor differs.
         */
        override fun buildLoadData(
            model: GlideUrl,
            width: Int,
            height: Int,
            options: Options
        ): ModelLoader.LoadData<InputStream>? {
            // The cast only succeeds for a client of type OkHttpClient, which getClient always provides.
            val builder = (client as OkHttpClient).newBuilder()
            // The test is on the model's URL string, so URLs without the marker are fetched
            // unchanged with no interceptor.
            if (model.toStringUrl().contains("_image_cdn_url")) {
                // Rewrites image CDN placeholder URLs and fills in the requested width
                builder.addInterceptor { chain ->
                    val req = chain.request()
                    // Resolution runs first and width substitution second, so a "_width" produced
                    // by resolveImageUrl is also replaced; for example a width of 300 turns
                    // "_width" into "300".
                    val request: Request = req.newBuilder()
                        .url(
                            req.url.toString().resolveImageUrl(preferencesManager)
                                .replace("_width", width.toString())
                        )
                        .build()
                    val message = "buildLoadData: $width -- ${request.url}"
                    chain.proceed(request)
                }
            }
            // The LoadData is keyed by the original model, so Glide identifies the image by the
            // URL before rewriting, not by the resolved one.
            return ModelLoader.LoadData(model, OkHttpStreamFetcher(builder.build(), model))
        }

        class ImageCdnUrlLoaderFactory(
            var context: Context,
            var preferencesManager: PrefsStore,
            val client: Call.Factory? = getClient()
        ) : ModelLoaderFactory<GlideUrl, InputStream> {
            override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
                // The default client from getClient is never null, so the assertion holds unless a
                // caller passes null explicitly.
                return ImageCdnUrlLoader(context, preferencesManager, client!!)
            }

            /**
             * Nothing is released here, because the client is shared by every factory through the
             * companion object.
             */
            override fun teardown() {}

            companion object {
                @Volatile
                private var CLIENT: Call.Factory? = null
                /**
                 * Double-checked locking on a volatile field means concurrent first calls create
                 * exactly one OkHttpClient, and later calls skip the lock.
                 */
                private fun getClient(): Call.Factory? {
                    if (CLIENT == null) {
                        synchronized(ImageCdnUrlLoaderFactory::class.java) {
                            if (CLIENT == null) {
                                CLIENT = OkHttpClient()
                            }
                        }
                    }
                    return CLIENT
                }
            }
        }
    }
}

package org.sollador.android.util.glide

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.c
import com.bumptech.glide.d_2
import com.bumptech.glide.integration.okhttp3.b_2
import app.component.AppComponent
import core.resolveImageUrl
import h9.a0_2
import h9.c0_2
import h9.e_2
import java.io.InputStream
import k0.h_2
import o0.j_2
import p0.g_2
import app.prefs.PrefsStore
import provider.DataManagerProvider
import r0.n_2
import r0.o_2
import r0.r_2

class MyAppGlideModule : b1.a_2() {

    lateinit var mDataManager: AppComponent

    /**
     * Both the memory cache and the disk cache are built with a size of 0.
     */
    override fun a(context: Context, builder: d_2) {
        val defaultMemoryCacheSize = 0L
        builder.c(g_2(defaultMemoryCacheSize))
        val defaultDiskCacheSize = 0L
        builder.b(j_2(defaultDiskCacheSize))
    }

    override fun b(
        context: Context,
        glide: c,
        registry: Registry
    ) {
        // Assigned only here, so mDataManager must not be read before b has run.
        mDataManager = o6.b_2.a(
            context,
            DataManagerProvider.DataManagerEntryPoint::class.java
        )
            .dataManager()
        val factory = ImageCdnUrlLoader.ImageCdnUrlLoaderFactory(context, mDataManager.preferencesManager)
        registry.o(r0.g_2::class.java, InputStream::class.java, factory)
    }

    class ImageCdnUrlLoader(
        var context: Context,
        var preferencesManager: PrefsStore,
        var client: e_2.a_2
    ) : b_2(client) {
        override fun b(
            model: r0.g_2,
            width: Int,
            height: Int,
            options: h_2
        ): n_2.a_2<InputStream>? {
            // The cast only succeeds for a client of type a0_2, which getClient always provides.
            val builder = (client as a0_2).A()
            // Only URLs that contain "_image_cdn_url" get the rewriting interceptor. Other URLs
            // load through the builder unchanged.
            if (model.f().contains("_image_cdn_url")) {
                // Rewrites image CDN placeholder URLs and fills in the requested width
                builder.a { chain ->
                    val req = chain.request()
                    // The placeholder is resolved from preferences first, then "_width" is
                    // replaced by the requested width. For example, width 320 turns "_width" into
                    // "320".
                    val request: c0_2 = req.i()
                        .i(
                            req.j().toString().resolveImageUrl(preferencesManager)
                                .replace("_width", width.toString())
                        )
                        .b()
                    val message = "buildLoadData: $width -- ${request.j()}"
                    chain.b(request)
                }
            }
            return n_2.a_2(model, j0.a_2(builder.b(), model))
        }

        class ImageCdnUrlLoaderFactory(
            var context: Context,
            var preferencesManager: PrefsStore,
            val client: e_2.a_2? = getClient()
        ) : o_2<r0.g_2, InputStream> {
            override fun a(multiFactory: r_2): n_2<r0.g_2, InputStream> {
                // This cannot be null when the default client is used, because getClient assigns
                // it before returning.
                return ImageCdnUrlLoader(context, preferencesManager, client!!)
            }

            override fun b() {}

            companion object {
                @Volatile
                private var CLIENT: e_2.a_2? = null
                private fun getClient(): e_2.a_2? {
                    if (CLIENT == null) {
                        synchronized(ImageCdnUrlLoaderFactory::class.java) {
                            if (CLIENT == null) {
                                CLIENT = a0_2()
                            }
                        }
                    }
                    return CLIENT
                }
            }
        }
    }
}

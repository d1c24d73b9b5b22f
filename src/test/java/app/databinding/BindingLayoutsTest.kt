/*
 * Inflates layouts through the generated data-binding mapper under the app theme and checks the
 * bound views and the person details binding. The first test walks every layout id the mapper
 * lists. It inflates each one and runs its pending bindings, then reflects over the binding class
 * and its parents up to ViewDataBinding to find any null view or nested-binding field. The second
 * test binds a person response whose avatar is a local PNG and polls the main looper until both
 * image views get drawables.
 */
package app.databinding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.quaretia.app.tv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.sollador.android.model.response.GetPersonResponse
import java.awt.image.BufferedImage
import java.io.File
import java.lang.reflect.Modifier
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingLayoutsTest {
    /**
     * The theme wrapper lets layouts that refer to AppTheme attributes inflate.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun everyMappedLayoutInflatesWithAllItsViewsBound() {
        val inflater = LayoutInflater.from(context)
        val layouts = com.quaretia.app.DataBinderMapperImpl.layoutIdMap
        for (i in 0 until layouts.size()) {
            val name = context.resources.getResourceEntryName(layouts.keyAt(i))
            // A throwaway FrameLayout parent gives the root its layout params, and attachToParent
            // false keeps the root unattached; a null result means the id has no binding.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layouts.keyAt(i), FrameLayout(context), false)
            assertNotNull(name, binding)
            binding.executePendingBindings()
            var type: Class<*> = binding.javaClass
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields) {
                    // Only instance fields typed as a View or as a nested binding are checked;
                    // static fields and all other fields are skipped.
                    if (Modifier.isStatic(field.modifiers) || !(View::class.java.isAssignableFrom(field.type) ||
                            ViewDataBinding::class.java.isAssignableFrom(field.type))) continue
                    field.isAccessible = true
                    assertNotNull("$name: ${type.simpleName}.${field.name}", field.get(binding))
                }
                type = type.superclass
            }
            // The binding must have tagged its own root, so the lookup from the root returns this
            // very instance.
            assertSame(name, binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
        }
    }

    @Test
    fun personBindingLoadsAvatarAndBackgroundAndSetsTexts() {
        // An 8 by 8 RGB PNG written to a temp file lets the avatar URL be a local path, so no
        // network is needed.
        val png = File.createTempFile("avatar", ".png").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", this) }
        val binding = PersonDetailBinding(null, LayoutInflater.from(context).inflate(R.layout.fragment_star_details, null))
        // The root is measured and laid out at 1280 by 720 so the image views have a real size
        // before the images are requested.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, 1280, 720)
        binding.setVariable(4, GetPersonResponse(persianName = "Name", avatarUrl = png.path, otherInfo = "Info"))
        binding.executePendingBindings()
        assertEquals("Name", binding.tvNameFa.text.toString())
        assertEquals("Info", binding.tvDescription.text.toString())
        // Images load asynchronously, so the loop idles the main looper every 10 ms for up to 10
        // seconds until both drawables are set; the asserts after it report whichever one never
        // arrived.
        val end = System.currentTimeMillis() + 10_000
        while ((binding.avatarImage.drawable == null || binding.backgroundImage.drawable == null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        assertNotNull(binding.avatarImage.drawable)
        assertNotNull(binding.backgroundImage.drawable)
    }
}

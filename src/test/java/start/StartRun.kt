package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.quaretia.app.tv.R
import java.io.File
import java.nio.file.Paths
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.backend.StubBackend
import testing.AppHarness

/**
 * The start (run by scripts/start.sh, not by the test suite): starts the stub backend at the given port and data,
 * points the app's baseUrl at it, launches on a TV host the manifest's launcher activity under Robolectric and follows the app
 * from screen to screen. Each screen reached is saved as a PNG under target/start/ and its visible text printed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartRun {

    @Test
    fun run() {
        val stub = StubBackend.start(Integer.getInteger("stub.port", 18443), Integer.getInteger("stub.imagePort", AppHarness.IMAGE_PORT),
            Paths.get(System.getProperty("stub.data", "stubs/backend/data/catalog.json")))
        val app = RuntimeEnvironment.getApplication()
        AppHarness.tvWithNetwork()
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.baseUrl), stub.baseUrl()).commit()
        val out = File("target/start").apply { mkdirs() }
        var next: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screen = 0
        while (next != null && screen < 10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<out Activity>
            val controller = Robolectric.buildActivity(type, next).setup()
            next = waitForNextScreen()
            screen++
            show(controller.get(), File(out, "%02d-%s".format(screen, type.simpleName)))
            controller.pause().stop().destroy()
        }
        stub.stop()
    }

    /** Lets the app run (main looper and its background threads) until it starts another activity, or 20 s pass. */
    private fun waitForNextScreen(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    /** Saves each window of the screen (the activity, then any dialog over it) and prints its visible text. */
    private fun show(activity: Activity, name: File) {
        val global = WindowManagerGlobal.getInstance()
        val roots = listOf(activity.window.decorView) + global.viewRootNames.map { global.getRootView(it) }
            .filter { it !== activity.window.decorView && it.isShown }
        println("== ${activity.javaClass.simpleName}")
        roots.forEachIndexed { i, root ->
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(name.path + (if (i == 0) "" else "-window$i") + ".png")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   screenshot: $file")
            printText(root)
        }
    }

    private fun printText(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("   " + view.text.toString().replace('\n', ' '))
        if (view is ViewGroup) for (i in 0 until view.childCount) printText(view.getChildAt(i))
    }
}

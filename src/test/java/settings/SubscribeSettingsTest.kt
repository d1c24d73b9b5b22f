/*
 * Checks that SubscribeSettings.isSubscribed reads false from a fresh SharedPreferences and true
 * once UserSessionStore has written the hasSubscription preference as the string "true" through
 * the same PrefsStore. The plain Application set in Config means no harness, stub or app component
 * is involved.
 */
package settings

import android.app.Application
import android.content.Context
import app.prefs.PrefsStore
import app.session.UserSessionStore
import com.quaretia.app.tv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscribeSettingsTest {

    @Test
    fun isSubscribedOnlyAfterTheAppWroteIt() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PrefsStore(context, context.getSharedPreferences("prefs", Context.MODE_PRIVATE))
        assertEquals(false, SubscribeSettings.isSubscribed(prefs))

        UserSessionStore(context, prefs).setPreference(context.getString(R.string.hasSubscription), "true")
        assertEquals(true, SubscribeSettings.isSubscribed(prefs))
    }
}

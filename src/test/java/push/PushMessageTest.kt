/*
 * Feeds messages to ServiceFirebaseMessage built by Robolectric and checks their effects against
 * the stub backend. A data message must post notification 1001 with its title, text and action in
 * the extras. A new token is stored in preferences whatever the sign-in state, but reaches the
 * server only after a user has been saved as signed in.
 */
package push

import android.app.NotificationManager
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.quaretia.app.tv.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.sollador.android.service.ServiceFirebaseMessage
import testing.AppHarness

/** Push messages through ServiceFirebaseMessage. */
@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    /**
     * A fresh stub per test instance, stopped by tearDown.
     */
    private val stub = AppHarness.start()
    private val app = AppHarness.app
    private val phone = "09121234567"

    @After
    fun tearDown() = stub.stop()

    @Test
    fun dataMessagePostsItsNotificationWithItsAction() {
        // create() runs the service's onCreate before messages are delivered.
        val service = Robolectric.buildService(ServiceFirebaseMessage::class.java).create().get()
        // All fields go in the data map; the type is "1" and the action "series".
        service.onMessageReceived(RemoteMessage.Builder("x@fcm")
            .setData(mapOf("title" to "T", "message" to "M", "type" to "1", "action" to "series")).build())
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)
        // These are the standard Notification extras keys for the title and the text.
        assertEquals("T", n.extras.getCharSequence("android.title").toString())
        assertEquals("M", n.extras.getCharSequence("android.text").toString())
        assertEquals("series", n.extras.getString("action"))
    }

    @Test
    fun newTokenReachesTheServerOnlyForASignedInUser() {
        val service = Robolectric.buildService(ServiceFirebaseMessage::class.java).create().get()
        val prefs = app.component.preferencesManager
        // With nobody signed in, the token is only stored locally.
        service.onNewToken("fcm-0")
        // Idling the main looper runs any work the token callback posted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("fcm-0", prefs.getString("FCM_TOKEN"))

        val user = AppHarness.confirmedUser(stub, phone)
        // As LoginViewModel.saveUserSession and the login screen save a signed-in user.
        app.component.userManager.saveUser(user)
        app.component.userManager.setPreference(app.getString(R.string.userMode), "USER")
        app.component.accountManager.save(user, "*#" + user.phoneNo)
        // Confirms the earlier token reached no account on the server.
        assertNull(stub.pushTokenOf(phone))

        service.onNewToken("fcm-1")
        // The upload runs asynchronously, so the test waits until the stub has a token for this
        // phone.
        AppHarness.idleUntil { stub.pushTokenOf(phone) != null }
        assertEquals("fcm-1", stub.pushTokenOf(phone))
    }
}

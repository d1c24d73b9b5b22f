/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. An incoming message becomes a
 * Notification model, either parsed from the data map through JSON and Gson or built from the
 * notification block, and is passed to showNotification with one fixed id. A new token is saved in
 * preferences under "FCM_TOKEN" and, for a logged-in session in "USER" mode, sent to the server.
 * The data manager is assigned in onCreate, which the system runs before either callback uses it.
 */
package org.sollador.android.service

import android.annotation.SuppressLint
import com.quaretia.app.tv.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import app.component.AppComponent as DataManager
import logging.ErrorLogger as Logger
import org.sollador.android.model.request.Request as RequestWrapper
import app.settings.showNotification
import org.json.JSONObject
import org.sollador.android.model.request.RegisterGCMRequest
import org.sollador.android.model.response.Notification
import app.session.UserSessionStore
import provider.DataManagerProvider
import javax.inject.Inject

@AndroidEntryPoint
class ServiceFirebaseMessage : FirebaseMessagingService() {
    @Inject
    lateinit var mDataManager: DataManager

    override fun onCreate() {
        super.onCreate()
        // No Hilt-generated base injects this service, so the data manager comes from the app's graph.
        mDataManager = EntryPointAccessors.fromApplication(applicationContext, DataManagerProvider.DataManagerEntryPoint::class.java).dataManager()
    }

    /**
     * The data payload takes priority; only when it is empty does the notification block alone
     * supply the title, body and image.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Logger.d("From: " + remoteMessage.from)

        Logger.d("Message Notification Body: " + remoteMessage.notification?.title)
        Logger.d("Message Notification Body: " + remoteMessage.notification?.body)

        // Check if message contains a data payload.
        Logger.d("Message data payload: " + remoteMessage.data)
        if (remoteMessage.data.isNotEmpty()) {
            try {
                val gson = Gson()
                // The string map is turned into a JSONObject and then a JSON string so Gson can
                // match keys to Notification fields by name; any parse failure lands in the catch
                // below and nothing is shown.
                val new_notification =
                    gson.fromJson(
                        JSONObject(remoteMessage.data).toString(),
                        Notification::class.java
                    )
                // Fall back to the notification payload when the data payload carries no body
                if (new_notification.message.isNullOrEmpty()) {

                    // All three fields are replaced together, so a title or image from the data
                    // payload is overwritten as well, even with null.
                    new_notification.title = remoteMessage.notification?.title
                    new_notification.message = remoteMessage.notification?.body
                    new_notification.image = remoteMessage.notification?.imageUrl?.toString()

                }
                // Uses the same id, 1001, as the else branch.
                showNotification(this, 1001, new_notification)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            showNotification(
                this, 1001,
                Notification(
                    title = remoteMessage.notification?.title,
                    message = remoteMessage.notification?.body,
                    image = remoteMessage.notification?.imageUrl?.toString()
                )
            )

        }
    }


    @SuppressLint("CheckResult")
    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
        Logger.d(p0)
        // The token is stored whether or not it is sent to the server below.
        mDataManager.preferencesManager.putString("FCM_TOKEN", p0)
        val isLogin = UserSessionStore.isLoggedIn(this, mDataManager.preferencesManager)

        // Only a logged-in session whose stored user mode equals "USER" registers the token with
        // the server.
        if (isLogin && mDataManager.preferencesManager.getString(getString(R.string.userMode)) == "USER") {
            // The returned subscription is not kept, which is why CheckResult is suppressed;
            // errors go to Logger.e.
            mDataManager.networkManager.getUserApi().registerGCM(RequestWrapper(RegisterGCMRequest(p0)))
                .subscribe(
                    { Logger.d("new fcm token updated in server side") },
                    Logger::e
                )
        }
    }
}

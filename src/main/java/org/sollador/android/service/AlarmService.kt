/*
 * Handles broadcasts: when the intent's action matches the app's action string resource, it posts
 * a notification built by nextNotification from the preferences store.
 */
package org.sollador.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quaretia.app.tv.R
import config.NetworkProvidersModule
import app.settings.nextNotification
import app.settings.showNotification

class AlarmService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent, or any other action, is ignored without error.
        if (context != null && intent != null &&
            intent.action == context.getString(R.string.action)
        ) {
            showNotification(
                context, 0, nextNotification(NetworkProvidersModule().providePrefsStore(context))
            )
        }
    }
}

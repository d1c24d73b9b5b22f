package org.sollador.android.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.quaretia.app.tv.R
import nb.NotificationBuilder
import app.settings.NotificationHelper
import app.settings.NotificationProvider

class AlarmService : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context or intent, or any other action, is ignored; only the action string from
        // resources posts a notification.
        if (context != null && intent != null &&
            intent.action == context.getString(R.string.action)
        ) {
            NotificationHelper.showNotification(
                context, 0, NotificationProvider.nextNotification(NotificationBuilder().build(context))
            )
        }
    }
}

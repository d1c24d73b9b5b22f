/*
 * Runs as a scheduled job that posts the next notification, read from the preferences store, and
 * ends synchronously inside onStartJob.
 */
package org.sollador.android.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import androidx.annotation.RequiresApi
import config.NetworkProvidersModule
import app.settings.nextNotification
import app.settings.showNotification

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class SchedulerService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        showNotification(
            applicationContext, 0,
            nextNotification(NetworkProvidersModule().providePrefsStore(applicationContext))
        )
        // Returning false tells the system the work is already done, so jobFinished is never
        // needed.
        return false
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }
}

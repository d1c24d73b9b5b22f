package org.sollador.android.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Build
import androidx.annotation.RequiresApi
import nb.NotificationBuilder
import app.settings.NotificationHelper
import app.settings.NotificationProvider

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class SchedulerService : JobService() {

    override fun onStartJob(params: JobParameters?): Boolean {
        // Posts with id 0, the same id AlarmService uses.
        NotificationHelper.showNotification(
            applicationContext, 0,
            NotificationProvider.nextNotification(NotificationBuilder().build(applicationContext))
        )
        return true
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // Returning false asks the system not to reschedule the job when it is stopped.
        return false
    }
}

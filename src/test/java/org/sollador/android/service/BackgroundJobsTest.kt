/*
 * Tests two background paths. In the first, a WorkManager worker uploads crash report files to a
 * local Sentry receiver and removes them. In the second, AlarmService posts a reminder
 * notification. The worker test wires WorkManager with a factory that passes a saved user session
 * to SyncApiExceptionsWorker. It writes one report through CrashReportingTree, enqueues the work,
 * and polls until the receiver has an event and the sent files are gone.
 */
package org.sollador.android.service

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.session.UserSessionStore
import app.settings.FileHelper
import com.quaretia.app.tv.R
import config.NetworkProvidersModule
import crash.CrashReportingTree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.sollador.android.core.model.User
import stub.sentry.SentryReceiver
import testing.AppHarness

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundJobsTest {

    @Test
    fun theWorkerSendsTheExceptionFilesToSentryAndRemovesThem() {
        val ctx = RuntimeEnvironment.getApplication()
        val prefs = NetworkProvidersModule().providePrefsStore(ctx)
        // The saved phone is expected back as the event's mobile tag.
        val session = UserSessionStore(ctx, prefs).apply { saveUser(User(phoneNo = "9121234567", token = "t1")) }
        // initialize must run before getInstance. The custom factory is how the worker receives
        // session, because the default factory only uses a (Context, WorkerParameters)
        // constructor.
        WorkManager.initialize(ctx, Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, p: WorkerParameters): ListenableWorker =
                SyncApiExceptionsWorker(c, p, session)
        }).setDefaultProcessName(ctx.packageName).build())
        // Stopped in finally, so a failed assertion still frees port 8510 for later runs.
        val receiver = SentryReceiver.start(8510)
        try {
            CrashReportingTree(ctx, prefs).log(RuntimeException("GetPage failed"))
            WorkManager.getInstance(ctx).enqueue(OneTimeWorkRequestBuilder<SyncApiExceptionsWorker>().build())
            val dir = FileHelper.getExceptionsDir(ctx)!!
            // The names of the reports that exist now, used later to tell sent files apart from
            // one written afterwards.
            val sent = dir.list()!!.toList()
            // One deadline is shared by both waits, so the second gets whatever time the first
            // left. For example, if the first wait takes 4 s, the second gets 26 s.
            val end = System.currentTimeMillis() + 30_000
            AppHarness.idleUntil(end - System.currentTimeMillis()) { receiver.events().isNotEmpty() }
            // A report written while the sent ones wait for removal stays for the next run.
            CrashReportingTree(ctx, prefs).log(RuntimeException("GetSections failed"))
            // Waits until none of the earlier names remain, while the report logged after sending
            // must still be there.
            AppHarness.idleUntil(end - System.currentTimeMillis()) { dir.list()!!.none { it in sent } }
            val event = receiver.events().single()
            assertEquals("9121234567", event.tags["mobile"])
            assertTrue(event.attachments.values.single().contains("GetPage failed"))
            assertTrue(dir.listFiles()!!.single().readText().contains("GetSections failed"))
        } finally {
            receiver.stop()
        }
    }

    @Test
    fun aDueReminderPostsItsNotification() {
        val ctx = RuntimeEnvironment.getApplication()
        // The intent carries the action from R.string.action, and onReceive posts the reminder as
        // notification 0.
        AlarmService().onReceive(ctx, Intent(ctx.getString(R.string.action)))
        val posted = shadowOf(ctx.getSystemService(NotificationManager::class.java)).getNotification(0)
        // Reads the text through its raw key android.text, the value of Notification.EXTRA_TEXT.
        assertTrue(posted.extras.getString("android.text")!!.contains("سریال"))
    }
}

/*
 * Uploads saved exception files to Sentry as attachments of a single event, then deletes them.
 * doWork checks the exceptions directory. If it has entries, doWork starts a detached IO
 * coroutine. That coroutine probes the Sentry host, initialises Sentry if it is not enabled,
 * captures one event whose scope configureScope fills, waits, and deletes the files it listed.
 * doWork returns success without waiting for this coroutine.
 */
package org.sollador.android.service

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.session.UserSessionStore
import com.quaretia.app.tv.R
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.sentry.Attachment
import io.sentry.Scope
import io.sentry.Sentry
import io.sentry.SentryEvent
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.core.ServerProbe
import app.settings.FileHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

@HiltWorker
class SyncApiExceptionsWorker @AssistedInject constructor(
    @Assisted val appContext: Context,
    @Assisted workerParams: WorkerParameters,
    val accountManager: UserSessionStore

) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return try {
            val file = FileHelper.getExceptionsDir(appContext)
            if (file != null && file.isDirectory) {
                val files = file.list()
                if (files != null && files.isNotEmpty()) {
                    // This scope is not tied to the worker, so upload failures never change the
                    // returned Result.
                    CoroutineScope(Dispatchers.IO).launch {
                        try {
                            val isReachable = ServerProbe.checkServer(appContext.getString(R.string.sentry_url)).isReachable
                            if (isReachable == true) {
                                if (!Sentry.isEnabled()) Sentry.init { it.dsn = appContext.getString(R.string.sentry_dsn) }
                                // The list is taken before capture, so files that appear after
                                // this point stay on disk for a later run.
                                val sentFiles = file.listFiles()
                                Sentry.captureEvent(SentryEvent()) { scope -> configureScope(file, this@SyncApiExceptionsWorker, scope) }
                                // Deletion waits ten seconds, so the attachment paths still exist
                                // while the event is being sent.
                                delay(10_000)
                                sentFiles?.forEach { it.deleteRecursively() }
                            }
                        } catch (e: Exception) {
                            // Ignore; the files are kept when sending fails
                        }
                    }
                }
            }
            Result.success()
        } catch (throwable: Exception) {
            Result.failure()
        }
    }

    /**
     * Adds every directory entry as an attachment by absolute path, tags the event with the user's
     * phone number when one exists, and adds a fixed Type tag.
     */
    private fun configureScope(
        file: File,
        syncApiExceptionsWorker: SyncApiExceptionsWorker,
        scope: Scope
    ) {
        val list = file.list()
        list?.let {
            for (item in it) {
                scope.addAttachment(Attachment(FileHelper.getExceptionsDir(syncApiExceptionsWorker.appContext)?.absolutePath + "/" + item))
            }
        }

        syncApiExceptionsWorker.accountManager.getUser()?.phoneNo?.let { phoneNo ->
            scope.setTag("mobile", phoneNo)
        }
        scope.setTag("Type", "Network and Api connection issue")

        syncApiExceptionsWorker.accountManager.getUser()?.phoneNo?.let { phoneNo ->
            scope.setTag("mobile", phoneNo)
        }

        scope.setTag("Type", "Network and Api connection issue")
    }
}

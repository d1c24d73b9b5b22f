/*
 * Builds a one-time WorkManager request for SyncApiExceptionsWorker. It waits 30 seconds and then
 * runs only while the device has a network connection.
 */
package app.core

import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import java.util.concurrent.TimeUnit
import org.sollador.android.service.SyncApiExceptionsWorker

/**
 * Built once and shared by every request this file creates.
 */
val networkConstraints = Constraints.Builder()
    .setRequiredNetworkType(NetworkType.CONNECTED)
    .build()

fun buildSyncRequest(): OneTimeWorkRequest =
    OneTimeWorkRequestBuilder<SyncApiExceptionsWorker>()
        .setConstraints(networkConstraints)
        .setInitialDelay(30, TimeUnit.SECONDS)
        .build()

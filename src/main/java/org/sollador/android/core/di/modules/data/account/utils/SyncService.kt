package org.sollador.android.core.di.modules.data.account.utils

import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.SyncAdapter

/**
 * Define a Service that returns an [android.os.IBinder] for the
 * sync adapter class, allowing the sync adapter framework to call
 * onPerformSync().
 */
class SyncService:Service() {
    companion object{
        val lock=Object()
        var syncAdapter: SyncAdapter?=null
    }
    override fun onCreate() {
        // All service instances share one SyncAdapter. The lock stops concurrent onCreate calls
        // from building two.
        synchronized(lock){
            if (syncAdapter==null){
                syncAdapter= SyncAdapter(applicationContext, true)
            }
        }
    }
    /**
     * Returns null if no adapter has been created yet.
     */
    override fun onBind(intent: Intent): IBinder?=syncAdapter?.syncAdapterBinder
}

/*
 * Sets up process-wide state when the app starts and tracks whether any of its UI is in the
 * foreground. onCreate registers the class as a process lifecycle observer, so ON_START and
 * ON_STOP flip the foreground flag. It then gives non-main processes their own WebView data
 * directory, plants the crash reporting tree, initializes the Injector and routes ErrorHooks
 * errors to ErrorLogger. WorkManager gets its worker factory through Configuration.Provider.
 */
package org.sollador.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Build
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import androidx.work.Configuration
import app.di.BaseApplication
import app.component.AppComponent
import crash.CrashReportingTree
import injection.Injector
import javax.inject.Inject
import logging.ErrorLogger
import plugins.ErrorHooks

class App : BaseApplication(), LifecycleObserver, Configuration.Provider {

    /**
     * Volatile so threads other than the main thread, where the lifecycle callbacks write it, read
     * the latest value.
     */
    @Volatile
    var foreground = false

    @Inject
    lateinit var crashReportingTree: CrashReportingTree

    lateinit var component: AppComponent

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    fun initInjector() {
        Injector.init(this)
    }

    /**
     * WorkManager calls this when it initializes, and it reads workerFactory, so the injected
     * field must already be set by then.
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
    }

    fun plantCrashReporting() = ErrorLogger.plant(crashReportingTree)

    // Each extra process needs its own WebView data directory
    fun configureWebViewSuffix() {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28, so
        // older devices keep the shared default directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                val processName = Application.getProcessName()
                // The main process is named after the package and keeps the default directory; a
                // process such as "<package>:worker" uses its own name as the suffix.
                if (packageName != processName)
                    WebView.setDataDirectorySuffix(processName)
            } catch (e: Error) {
                ErrorLogger.logError(e)
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }

        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        foreground = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        foreground = false
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this)
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        // Runs early in onCreate so the suffix is set before anything in this process can create a
        // WebView.
        configureWebViewSuffix()
        plantCrashReporting()
        initInjector()
        ErrorHooks.setErrorHandler { ErrorLogger.logError(it) }
        initPlaceholder()
    }

    fun initPlaceholder() {

    }

}

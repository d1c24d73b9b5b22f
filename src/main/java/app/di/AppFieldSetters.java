/*
 * Static setters that write each injected value into the matching App field: the crash reporting
 * tree, the AppComponent and the HiltWorkerFactory. Each one takes the target App first and
 * overwrites any earlier value.
 */
package app.di;

import androidx.hilt.work.HiltWorkerFactory;

import app.component.AppComponent;

import crash.CrashReportingTree;

import org.sollador.android.App;

public final class AppFieldSetters {
    public static void setBridge(App instance, CrashReportingTree bridge) {
        instance.crashReportingTree = bridge;
    }

    public static void setRepository(App instance, AppComponent repository) {
        instance.component = repository;
    }

    public static void setWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}

package app.di;

import androidx.hilt.work.HiltWorkerFactory;

import app.component.AppComponent;

import app.core.CrashReportingTree;

import org.sollador.android.App;

/**
 * Writes App's fields directly; each call overwrites any earlier value.
 */
public final class AppFieldSetters {
    public static void setBridge(App instance, CrashReportingTree bridge) {
        instance.crashReportingTree = bridge;
    }

    public static void setRepository(App instance, AppComponent repository) {
        // The AppComponent lands in preferencesStore, not a field named repository.
        instance.preferencesStore = repository;
    }

    public static void setWorkerFactory(App instance, HiltWorkerFactory workerFactory) {
        instance.workerFactory = workerFactory;
    }
}

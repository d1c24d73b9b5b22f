package app.di;

/** The application-wide component DaggerAppComponent builds, holding the entry points of its singletons. */
public abstract class AppComponent extends AbstractWorkerComponent {}

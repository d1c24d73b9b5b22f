/*
 * BaseApplication.injectIfNecessary uses this single method to fill an App's fields.
 */
package app.di;

import org.sollador.android.App;

public interface AppInjector {
    void inject(App app);
}

/*
 * Application base that owns the app's dependency component and fills the App's fields during
 * onCreate. The component manager gets its component from the supplier, which builds a
 * DaggerAppComponent around this application's context. injectIfNecessary casts that component to
 * AppInjector and injects this instance, so the runtime object must be an App.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import org.sollador.android.App;

public abstract class BaseApplication extends Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(
                    new dagger.hilt.android.internal.managers.ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .appModule(new dagger.hilt.android.internal.modules.ApplicationContextModule(BaseApplication.this))
                                    .build();
                        }
                    });

    /**
     * The flag is set before inject runs, so a second call to injectIfNecessary does nothing.
     */
    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public void injectIfNecessary(){
        if (!injected){
            injected = true;
            ((AppInjector) generatedComponent()).inject((App) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so once a subclass's own super.onCreate call
        // returns, its injected fields are already set.
        injectIfNecessary();
        super.onCreate();
    }
}

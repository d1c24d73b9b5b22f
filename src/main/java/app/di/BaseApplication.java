package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import org.sollador.android.App;

public abstract class BaseApplication extends Application implements w6.b_2 {

    /**
     * get() builds a new component, with this application as context, each time it is called.
     */
    public final dagger.hilt.android.internal.managers.d_2 componentManager =
            new dagger.hilt.android.internal.managers.d_2(
                    new dagger.hilt.android.internal.managers.e_2() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .contextModule(new u6.a_2(BaseApplication.this))
                                    .build();
                        }
                    });

    public boolean injected = false;

    public final dagger.hilt.android.internal.managers.d_2 getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    /**
     * The flag is set before inject runs, so a re-entrant call during injection does not inject
     * twice.
     */
    public void injectIfNecessary(){
        if (!injected){
            injected = true;
            ((AppInjector) b()).inject((App) w6.d_2.a(this));
        }
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injects before super.onCreate, so fields are set before anything that call triggers.
        injectIfNecessary();
        super.onCreate();
    }
}

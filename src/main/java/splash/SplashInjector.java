/*
 * A static helper that stores a LoginViewModel factory into the splash activity's field; the
 * private constructor stops the class being instantiated.
 */
package splash;

import app.auth.LoginViewModel;
import factory.ViewModelFactory;
import org.sollador.android.ui.activity.splash.ActivitySplash;

/** Sets the view-model factory field of ActivitySplash. */
public final class SplashInjector {
  private SplashInjector() {}

  public static void inject(ActivitySplash instance, ViewModelFactory<LoginViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

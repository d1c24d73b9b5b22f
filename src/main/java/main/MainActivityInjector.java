/*
 * Stateless static helper that writes the given factory into ActivityMain's public field,
 * replacing any value set before.
 */
package main;

import app.main.MainViewModel;
import factory.ViewModelFactory;
import org.sollador.android.ui.activity.main.ActivityMain;

/** Sets the view-model factory field of ActivityMain. */
public final class MainActivityInjector {
  private MainActivityInjector() {}

  public static void inject(ActivityMain instance, ViewModelFactory<MainViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

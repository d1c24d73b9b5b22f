/*
 * A static helper that hands a PlayerSettingsViewModel factory to the fragment's field; its
 * private constructor stops the class being instantiated elsewhere.
 */
package playersettings;

import app.player.settings.PlayerSettingsFragment;
import factory.ViewModelFactory;

/** Sets the view-model factory field of PlayerSettingsFragment. */
public final class PlayerSettingsInjector {
  private PlayerSettingsInjector() {}

  public static void inject(PlayerSettingsFragment instance, ViewModelFactory<PlayerSettingsViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

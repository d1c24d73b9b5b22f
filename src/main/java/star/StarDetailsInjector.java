/*
 * A static helper that writes a PersonViewModel factory into the star details fragment's field;
 * the private constructor blocks instances.
 */
package star;

import factory.ViewModelFactory;
import star.details.PersonViewModel;
import star.details.StarDetailsFragment;

/** Sets the view-model factory field of StarDetailsFragment. */
public final class StarDetailsInjector {
  private StarDetailsInjector() {}

  public static void inject(StarDetailsFragment instance, ViewModelFactory<PersonViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

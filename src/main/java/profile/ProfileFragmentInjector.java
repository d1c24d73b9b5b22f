/*
 * A static helper that stores a ContentViewModel factory into the profile fragment's field,
 * overwriting any factory set before; the private constructor blocks instances.
 */
package profile;

import factory.ViewModelFactory;
import org.sollador.android.ui.fragment.profile.FragmentProfile;
import viewmodel.content.ContentViewModel;

/** Sets the view-model factory field of FragmentProfile. */
public final class ProfileFragmentInjector {
  private ProfileFragmentInjector() {}

  public static void inject(FragmentProfile instance, ViewModelFactory<ContentViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

/*
 * Stateless static helper that writes the given factory into FragmentDetails' public field; each
 * call replaces the factory stored there.
 */
package detail;

import content.detail.ContentDetailViewModel;
import factory.ViewModelFactory;
import org.sollador.android.ui.fragment.detail.FragmentDetails;

/** Sets the view-model factory field of FragmentDetails. */
public final class FragmentDetailsInjector {
  private FragmentDetailsInjector() {}

  public static void inject(FragmentDetails instance, ViewModelFactory<ContentDetailViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

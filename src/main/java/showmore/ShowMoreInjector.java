/*
 * A static helper that writes a ShowMoreViewModel factory into the fragment's field; the private
 * constructor stops the class being instantiated.
 */
package showmore;

import app.ui.showmore.ShowMoreFragment;
import app.ui.showmore.ShowMoreViewModel;
import factory.ViewModelFactory;

/** Sets the view-model factory field of ShowMoreFragment. */
public final class ShowMoreInjector {
  private ShowMoreInjector() {}

  public static void inject(ShowMoreFragment instance, ViewModelFactory<ShowMoreViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

/*
 * Stateless static helper that writes the given factory into ContentHistoryFragment's public
 * field; each call replaces the factory stored there.
 */
package history;

import app.contenthistory.ContentHistoryFragment;
import app.contenthistory.ContentHistoryViewModel;
import factory.ViewModelFactory;

/** Sets the view-model factory field of ContentHistoryFragment. */
public final class ContentHistoryInjector {
  private ContentHistoryInjector() {}

  public static void inject(ContentHistoryFragment instance, ViewModelFactory<ContentHistoryViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

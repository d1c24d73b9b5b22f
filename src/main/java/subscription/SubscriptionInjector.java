/*
 * A static helper that stores a ShoppingViewModel factory into the subscription fragment's field;
 * the private constructor stops the class being instantiated elsewhere.
 */
package subscription;

import app.subscription.ShoppingViewModel;
import app.subscription.SubscriptionFragment;
import factory.ViewModelFactory;

/** Sets the view-model factory field of SubscriptionFragment. */
public final class SubscriptionInjector {
  private SubscriptionInjector() {}

  public static void inject(SubscriptionFragment instance, ViewModelFactory<ShoppingViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

package giftcode;

import factory.ViewModelFactory;

/** Sets the view-model factory field of GiftCodeFragment. */
public final class GiftCodeInjector {
  private GiftCodeInjector() {}

  public static void inject(GiftCodeFragment instance, ViewModelFactory<GiftCodeViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

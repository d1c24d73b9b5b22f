package login;

import factory.ViewModelFactory;

/** Sets the view-model factory field of LoginFragment. */
public final class LoginInjector {
  private LoginInjector() {}

  public static void inject(LoginFragment instance, ViewModelFactory<LoginViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

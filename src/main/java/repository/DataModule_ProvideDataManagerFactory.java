/*
 * A static factory that asks DataModule for the data manager, which is the given AppComponentImpl
 * itself, and passes it through Dagger's null check for provides methods.
 */
package repository;

import app.component.AppComponent;
import app.component.AppComponentImpl;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDataManagerFactory {
  private DataModule_ProvideDataManagerFactory() {}

  public static AppComponent provideDataManager(DataModule instance, AppComponentImpl appComponentImpl) {
    return Preconditions.checkNotNullFromProvides(instance.provideDataManager(appComponentImpl));
  }
}

/*
 * A static factory that gets a new CompositeDisposable from DataModule on each call and runs it
 * through Dagger's null check for provides methods.
 */
package repository;

import dagger.internal.Preconditions;
import io.reactivex.disposables.CompositeDisposable;

public final class DataModule_ProvideSchedulerProviderFactory {
  private DataModule_ProvideSchedulerProviderFactory() {}

  public static CompositeDisposable provideSchedulerProvider(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider());
  }
}

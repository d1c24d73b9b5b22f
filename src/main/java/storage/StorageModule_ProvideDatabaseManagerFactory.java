/*
 * A static factory that has StorageModule build the Room database quaretia.db from the context;
 * each call builds a new instance, which then passes Dagger's null check.
 */
package storage;

import android.content.Context;
import dagger.internal.Preconditions;
import org.sollador.android.di.data.database.DatabaseManager;

public final class StorageModule_ProvideDatabaseManagerFactory {
  private StorageModule_ProvideDatabaseManagerFactory() {}

  public static DatabaseManager provideDatabaseManager(StorageModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseManager(context));
  }
}

/*
 * Static provider for the DatabaseCacheInterceptor: passes the context and DatabaseManager to
 * NetworkModule.provideDatabaseCacheInterceptor and throws at once if that returns null.
 */
package network;

import android.content.Context;
import app.network.discovery.NetworkModule;
import app.network.interceptor.DatabaseCacheInterceptor;
import dagger.internal.Preconditions;
import org.sollador.android.di.data.database.DatabaseManager;

public final class NetworkModule_ProvideCacheInterceptorFactory {
  private NetworkModule_ProvideCacheInterceptorFactory() {}

  public static DatabaseCacheInterceptor provideCacheInterceptor(NetworkModule instance, Context context, DatabaseManager databaseManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseCacheInterceptor(context, databaseManager));
  }
}

/*
 * Hands the CacheExceptionInterceptor built by
 * NetworkModule.provideCacheExceptionInterceptor(context) to its caller, and
 * checkNotNullFromProvides turns a null result into a NullPointerException.
 */
package network;

import android.content.Context;
import app.network.discovery.NetworkModule;
import app.network.interceptor.CacheExceptionInterceptor;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideConnectivityInterceptorFactory {
  private NetworkModule_ProvideConnectivityInterceptorFactory() {}

  public static CacheExceptionInterceptor provideConnectivityInterceptor(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCacheExceptionInterceptor(context));
  }
}

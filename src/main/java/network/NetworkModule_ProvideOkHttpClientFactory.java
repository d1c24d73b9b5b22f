/*
 * Builds the OkHttpClient through NetworkModule.provideOkHttpClient, passing the headers, database
 * cache, base URL and cache-exception interceptors in that argument order, so all four must exist
 * before the client does. A null client is rejected by checkNotNullFromProvides with a
 * NullPointerException.
 */
package network;

import app.network.discovery.NetworkModule;
import app.network.interceptor.BaseUrlInterceptor;
import app.network.interceptor.CacheExceptionInterceptor;
import app.network.interceptor.DatabaseCacheInterceptor;
import app.network.interceptor.HeadersInterceptor;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory {
  private NetworkModule_ProvideOkHttpClientFactory() {}

  public static OkHttpClient provideOkHttpClient(NetworkModule instance, HeadersInterceptor headers, DatabaseCacheInterceptor cache, BaseUrlInterceptor baseUrl, CacheExceptionInterceptor connectivity) {
    return Preconditions.checkNotNullFromProvides(instance.provideOkHttpClient(headers, cache, baseUrl, connectivity));
  }
}

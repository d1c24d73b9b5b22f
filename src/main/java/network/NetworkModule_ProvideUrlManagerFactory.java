/*
 * Returns the NetworkDiscovery that NetworkModule.provideNetworkDiscovery builds from the
 * BaseUrlInterceptor, and checkNotNullFromProvides rejects a null result with a
 * NullPointerException.
 */
package network;

import app.network.discovery.NetworkDiscovery;
import app.network.discovery.NetworkModule;
import app.network.interceptor.BaseUrlInterceptor;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUrlManagerFactory {
  private NetworkModule_ProvideUrlManagerFactory() {}

  public static NetworkDiscovery provideUrlManager(NetworkModule instance, BaseUrlInterceptor baseUrl) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkDiscovery(baseUrl));
  }
}

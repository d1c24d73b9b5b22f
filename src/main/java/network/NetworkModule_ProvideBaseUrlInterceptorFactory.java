/*
 * Static provider that returns the BaseUrlInterceptor from
 * NetworkModule.provideHostSelectionInterceptor, built over the PrefsStore, and throws if it is
 * null.
 */
package network;

import app.network.discovery.NetworkModule;
import app.network.interceptor.BaseUrlInterceptor;
import app.prefs.PrefsStore;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideBaseUrlInterceptorFactory {
  private NetworkModule_ProvideBaseUrlInterceptorFactory() {}

  public static BaseUrlInterceptor provideBaseUrlInterceptor(NetworkModule instance, PrefsStore prefs) {
    return Preconditions.checkNotNullFromProvides(instance.provideHostSelectionInterceptor(prefs));
  }
}

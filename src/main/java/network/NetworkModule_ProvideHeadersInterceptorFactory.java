/*
 * Builds the HeadersInterceptor by passing the context, prefs store, account manager, session
 * store and source channel manager, in that order, to NetworkModule.provideHeaderInterceptor.
 * Every one of them must be supplied before the call. A null interceptor from the module fails at
 * once with a NullPointerException from checkNotNullFromProvides.
 */
package network;

import android.content.Context;
import app.account.AccountManager2;
import app.network.discovery.NetworkModule;
import app.network.interceptor.HeadersInterceptor;
import app.prefs.PrefsStore;
import app.session.UserSessionStore;
import app.source.SourceChannelManager;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideHeadersInterceptorFactory {
  private NetworkModule_ProvideHeadersInterceptorFactory() {}

  public static HeadersInterceptor provideHeadersInterceptor(NetworkModule instance, Context context, PrefsStore prefs, AccountManager2 accountManager, UserSessionStore userManager, SourceChannelManager sourceChannelManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideHeaderInterceptor(context, prefs, accountManager, userManager, sourceChannelManager));
  }
}

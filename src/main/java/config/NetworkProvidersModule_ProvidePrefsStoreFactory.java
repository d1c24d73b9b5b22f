/*
 * Static provider that gets the PrefsStore from NetworkProvidersModule and throws at once if the
 * module returns null.
 */
package config;

import android.content.Context;
import app.prefs.PrefsStore;
import dagger.internal.Preconditions;

public final class NetworkProvidersModule_ProvidePrefsStoreFactory {
  private NetworkProvidersModule_ProvidePrefsStoreFactory() {}

  public static PrefsStore providePrefsStore(NetworkProvidersModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providePrefsStore(context));
  }
}

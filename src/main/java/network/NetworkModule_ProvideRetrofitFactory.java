/*
 * Returns the Retrofit built by NetworkModule.provideRestRetrofit from the context, the prefs
 * store and an already built OkHttpClient. checkNotNullFromProvides turns a null result into a
 * NullPointerException.
 */
package network;

import android.content.Context;
import app.network.discovery.NetworkModule;
import app.prefs.PrefsStore;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideRetrofitFactory {
  private NetworkModule_ProvideRetrofitFactory() {}

  public static Retrofit provideRetrofit(NetworkModule instance, Context context, PrefsStore prefs, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestRetrofit(context, prefs, okHttpClient));
  }
}

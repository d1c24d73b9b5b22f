/*
 * Returns the Retrofit built by NetworkModule.provideAgentRetrofit from the context and the given
 * OkHttpClient, and checkNotNullFromProvides rejects a null result with a NullPointerException.
 */
package network;

import android.content.Context;
import app.network.discovery.NetworkModule;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideExtraRetrofitFactory {
  private NetworkModule_ProvideExtraRetrofitFactory() {}

  public static Retrofit provideExtraRetrofit(NetworkModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgentRetrofit(context, okHttpClient));
  }
}

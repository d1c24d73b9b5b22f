/*
 * Static provider: provideAuxRetrofit returns what NetworkModule.providePopupMeRetrofit builds
 * from the context and OkHttp client, and throws if it is null.
 */
package network;

import android.content.Context;
import app.network.discovery.NetworkModule;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class NetworkModule_ProvideAuxRetrofitFactory {
  private NetworkModule_ProvideAuxRetrofitFactory() {}

  public static Retrofit provideAuxRetrofit(NetworkModule instance, Context context, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(instance.providePopupMeRetrofit(context, okHttpClient));
  }
}

/*
 * Static provider whose method provideApiHolder returns the connectivity BehaviorSubject from
 * NetworkModule.provideNetworkConnectivity, throwing if the module returns null.
 */
package network;

import app.network.discovery.NetworkModule;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import dagger.internal.Preconditions;
import io.reactivex.subjects.BehaviorSubject;

public final class NetworkModule_ProvideApiHolderFactory {
  private NetworkModule_ProvideApiHolderFactory() {}

  public static BehaviorSubject<Connectivity> provideApiHolder(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNetworkConnectivity());
  }
}

package app.provider;

import provider.DataManagerProvider;

public interface ProviderEntryPoints {
  /** What the application component hands to classes that are not injected. */
  interface WorkerFactoryEntryPoint extends DataManagerProvider.DataManagerEntryPoint {}
}

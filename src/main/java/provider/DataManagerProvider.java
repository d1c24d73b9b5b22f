package provider;

import app.component.AppComponent;

public final class DataManagerProvider {
  private DataManagerProvider() {}

  /** Gives the app's data manager to classes that are not injected (EntryPointAccessors). */
  public interface DataManagerEntryPoint {
    AppComponent dataManager();
  }
}

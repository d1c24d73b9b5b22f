/*
 * Stateless static helper that writes the given factory into ActivityChannelEntry's public field;
 * a second call replaces the first factory.
 */
package channelentry;

import factory.ViewModelFactory;
import org.sollador.android.ui.activity.channelEntry.ActivityChannelEntry;

/** Sets the view-model factory field of ActivityChannelEntry. */
public final class ChannelEntryInjector {
  private ChannelEntryInjector() {}

  public static void inject(ActivityChannelEntry instance, ViewModelFactory<ChannelEntryViewModel> factory) {
    instance.mViewModelFactoryActivity = factory;
  }
}

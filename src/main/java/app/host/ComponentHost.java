package app.host;

import org.sollador.android.ui.activity.channelEntry.ActivityChannelEntry;

/** Injects ActivityChannelEntry; the graph's screen components implement it. */
public interface ComponentHost {
  void injectChannel(ActivityChannelEntry activityChannelEntry);
}

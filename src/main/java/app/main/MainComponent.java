package app.main;

import org.sollador.android.ui.activity.main.ActivityMain;

/** Injects ActivityMain; the graph's screen components implement it. */
public interface MainComponent {
  void injectMain(ActivityMain activityMain);
}

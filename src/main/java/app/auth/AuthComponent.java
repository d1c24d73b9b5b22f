package app.auth;

import org.sollador.android.ui.activity.splash.ActivitySplash;

/** Injects ActivitySplash; the graph's screen components implement it. */
public interface AuthComponent {
  void injectSplash(ActivitySplash activitySplash);
}

/*
 * Holds one static method that stores a PlayerPresenter view-model factory into the activity's
 * field; the private constructor blocks instances.
 */
package player;

import app.player.PlayerPresenter;
import factory.ViewModelFactory;
import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer;

/** Sets the view-model factory field of ActivityVideoPlayer. */
public final class PlayerInjector {
  private PlayerInjector() {}

  public static void inject(ActivityVideoPlayer instance, ViewModelFactory<PlayerPresenter> factory) {
    instance.viewModelFactory = factory;
  }
}

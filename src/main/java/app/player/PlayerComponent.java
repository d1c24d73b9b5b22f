package app.player;

import org.sollador.android.ui.activity.videoPlayer.ActivityVideoPlayer;

/** Injects ActivityVideoPlayer; the graph's screen components implement it. */
public interface PlayerComponent {
  void injectPlayer(ActivityVideoPlayer activityVideoPlayer);
}

/*
 * Abstract base that keeps five views as final fields: a retry button, an error frame, a progress
 * frame, the PlayerView and a thumbnail image. A subclass pulls them from the layout and passes
 * them in. The constructor only stores them and hands the other arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of player_view, the layout ExoPlayerView inflates into itself.
 */
public abstract class PlayerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageButton retryButton;

  @NonNull
  public final android.widget.FrameLayout lytError;

  @NonNull
  public final android.widget.FrameLayout lytProgress;

  @NonNull
  public final org.sollador.android.util.exo.ui.PlayerView playerView;

  @NonNull
  public final android.widget.ImageView thumbnailImage;

  public PlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton retryButton, android.widget.FrameLayout lytError, android.widget.FrameLayout lytProgress, org.sollador.android.util.exo.ui.PlayerView playerView, android.widget.ImageView thumbnailImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.lytError = lytError;
    this.lytProgress = lytProgress;
    this.playerView = playerView;
    this.thumbnailImage = thumbnailImage;
  }
}

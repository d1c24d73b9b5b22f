/*
 * Abstract base for a row with a background view, a container layout and a title text. It also
 * holds one bindable SubtitleColor, whose name and selected state SubtitleColorBindingImpl2 draws
 * into those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.SubtitleColor;

/** Base of exo_item_next_video_sugestion, shaped like SubtitleColorBinding. */
public abstract class NextVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Assign it through setSubtitleColor in SubtitleColorBindingImpl2, since only that call flags
   * the binding dirty and requests a rebind.
   */
  @Bindable
  public SubtitleColor mSubtitleColor;

  public NextVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ConstraintLayout container, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.container = container;
    this.titleText = titleText;
  }
}

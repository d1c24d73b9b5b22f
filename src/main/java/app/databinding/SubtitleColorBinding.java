/*
 * Declares the views of a subtitle colour item (a background view, the root layout and a text
 * view) plus the bindable SubtitleColor whose name and selected state the implementation shows in
 * them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.SubtitleColor;

public abstract class SubtitleColorBinding extends ViewDataBinding {
  @NonNull
  public final View backgroundView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Set through the implementation's setSubtitleColor, which also marks the binding dirty;
   * assigning the field directly triggers no rebind.
   */
  @Bindable
  public SubtitleColor mSubtitleColor;

  public SubtitleColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ConstraintLayout rootLayout, AppCompatTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
  }
}

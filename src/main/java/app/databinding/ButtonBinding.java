/*
 * Holds the layout's button view, which the subclass constructor passes in from its mapped views;
 * the local field count goes on to ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_detail_seasons_btn, whose root is the button.
 */
public abstract class ButtonBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button button;

  public ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }
}

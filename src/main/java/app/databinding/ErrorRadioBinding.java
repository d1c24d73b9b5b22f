/*
 * Holds final references to three views of an error radio layout: the containing LinearLayout, an
 * error TextView and a radio view typed only as View.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorRadioBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final View radioView;

  /**
   * Receives the views from the subclass and stores them after ViewDataBinding setup.
   */
  public ErrorRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView errorText, View radioView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.errorText = errorText;
    this.radioView = radioView;
  }
}

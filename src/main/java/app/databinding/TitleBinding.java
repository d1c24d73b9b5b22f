/*
 * Holds a layout whose only bound view is one TextView, which a subclass supplies after it maps
 * the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBinding extends ViewDataBinding {
  // views
  @NonNull
  public final TextView textView;

  public TitleBinding(Object component, View element, int target, TextView textView) {
    super(component, element, target);

    this.textView = textView;

  }

}

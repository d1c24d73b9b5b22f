/*
 * Holds a single text view for a subclass to bind; the constructor forwards the component, root
 * and field count to ViewDataBinding and stores it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class TextOnlyBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final TextView textView;

  public TextOnlyBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }
}

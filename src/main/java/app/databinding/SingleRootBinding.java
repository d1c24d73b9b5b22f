/*
 * Base for a layout with no bound views besides its root; it only forwards construction to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleRootBinding extends ViewDataBinding {
  public SingleRootBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

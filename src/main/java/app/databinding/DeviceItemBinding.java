/*
 * Holds final references to the views of one device row: a logout button, a divider, the root
 * ConstraintLayout and three text views for date, device and IP.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView deviceText;

  @NonNull
  public final TextView ipText;

  /**
   * Takes each view already located by the subclass, hands the binding component, root and local
   * field count to ViewDataBinding, then stores the views.
   */
  public DeviceItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView logoutButton, View divider, ConstraintLayout rootLayout, TextView dateText,
      TextView deviceText, TextView ipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.deviceText = deviceText;
    this.ipText = ipText;
  }
}

/*
 * Typed holder for a dialog's icon, title, body and two buttons. CardDialogBindingImpl maps its
 * layout slots into this constructor, which stores each view in a final field after the
 * ViewDataBinding base is set up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding3 extends ViewDataBinding {
  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView imgDialogIcon;

  @NonNull
  public final TextView txtBody;

  @NonNull
  public final TextView txtTitle;

  public DialogBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnNo, Button btnOk, ImageView imgDialogIcon, TextView txtBody, TextView txtTitle) {
    // Five views and no bindable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.imgDialogIcon = imgDialogIcon;
    this.txtBody = txtBody;
    this.txtTitle = txtTitle;
  }
}

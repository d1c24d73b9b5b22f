/*
 * Holds a dialog's No and OK MaterialButtons, header frame, icon, body text and title text, which
 * a subclass resolves from its layout. Parameters arrive in that order, so a subclass must match
 * it when it passes its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBinding extends ViewDataBinding {
  // views
  @NonNull
  public final MaterialButton btnNo;
  @NonNull
  public final MaterialButton btnOk;
  @NonNull
  public final FrameLayout dialogHeader;
  @NonNull
  public final ImageView imgDialogIcon;
  @NonNull
  public final TextView txtBody;
  @NonNull
  public final TextView txtTitle;

  public DialogBinding(Object component, View element, int target,
      MaterialButton btnNo, MaterialButton btnOk, FrameLayout dialogHeader, ImageView imgDialogIcon,
      TextView txtBody, TextView txtTitle) {
    super(component, element, target);

    this.btnNo = btnNo;

    this.btnOk = btnOk;

    this.dialogHeader = dialogHeader;

    this.imgDialogIcon = imgDialogIcon;

    this.txtBody = txtBody;

    this.txtTitle = txtTitle;

  }

}

/*
 * Holds final references to the input dialog's seven views: two buttons, the text field and its
 * layout, and three text views. A subclass binding fills them once, at construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of dialog_input.
 */
public abstract class EditDialogBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnNo;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnOk;

  @NonNull
  public final com.google.android.material.textfield.TextInputEditText edt;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout input;

  @NonNull
  public final android.widget.TextView txtMessage;

  @NonNull
  public final android.widget.TextView txtResend;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Views are taken by position, so a subclass must pass them in exactly this order. The three
   * TextViews share a type, so swapping txtMessage, txtResend or txtTitle would still compile but
   * would point each field at the wrong view.
   */
  public EditDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton btnNo, com.google.android.material.button.MaterialButton btnOk, com.google.android.material.textfield.TextInputEditText edt, com.google.android.material.textfield.TextInputLayout input, android.widget.TextView txtMessage, android.widget.TextView txtResend, android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNo = btnNo;
    this.btnOk = btnOk;
    this.edt = edt;
    this.input = input;
    this.txtMessage = txtMessage;
    this.txtResend = txtResend;
    this.txtTitle = txtTitle;
  }
}

/*
 * Holds two Material buttons, a frame layout and two text views for a subclass to bind; the
 * constructor forwards the component, root and observed-field count to ViewDataBinding and stores
 * each view in its field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

public abstract class TwoButtonBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Both buttons share a type, as do both texts; swapping either pair in a call still compiles but
   * stores them in each other's fields.
   */
  public TwoButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, FrameLayout buttonFrame,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonFrame = buttonFrame;
    this.firstText = firstText;
    this.secondText = secondText;
  }
}

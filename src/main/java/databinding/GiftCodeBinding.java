/*
 * Gives the gift-code screen typed, final handles to its views, set once by a subclass through the
 * constructor. giftCodeKeyboardRv and inputRv are the screen's two lists, and the buttons and
 * texts are its controls. Each field is marked non-null, so callers use them without checks.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_gift_code (GiftCodeFragment's binding; app.databinding.GiftCodeBinding is gift_code_inputs).
 */
public abstract class GiftCodeBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout4;

  @NonNull
  public final android.widget.FrameLayout firstFocusView;

  @NonNull
  public final android.widget.TextView backButton;

  @NonNull
  public final android.widget.ImageView deleteButton;

  @NonNull
  public final android.view.View hintView;

  /**
   * A RecyclerView, so the keys come from an adapter, not from the layout.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView giftCodeKeyboardRv;

  /**
   * A second RecyclerView, separate from the keyboard list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView inputRv;

  @NonNull
  public final android.widget.TextView submitButton;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline4;

  @NonNull
  public final android.widget.TextView textView17;

  /**
   * The first three arguments go straight to ViewDataBinding: the binding component, the root
   * view, and how many observable fields the binding tracks.
   */
  public GiftCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintLayout4, android.widget.FrameLayout firstFocusView, android.widget.TextView backButton, android.widget.ImageView deleteButton, android.view.View hintView, androidx.recyclerview.widget.RecyclerView giftCodeKeyboardRv, androidx.recyclerview.widget.RecyclerView inputRv, android.widget.TextView submitButton, android.widget.TextView titleText, androidx.constraintlayout.widget.Guideline guideline4, android.widget.TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored as given; nothing is looked up here.
    this.constraintLayout4 = constraintLayout4;
    this.firstFocusView = firstFocusView;
    this.backButton = backButton;
    this.deleteButton = deleteButton;
    this.hintView = hintView;
    this.giftCodeKeyboardRv = giftCodeKeyboardRv;
    this.inputRv = inputRv;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.guideline4 = guideline4;
    this.textView17 = textView17;
  }
}

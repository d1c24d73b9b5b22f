package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.model.response.content.Content;

/**
 * Base for a content actions layout with two buttons, an icon, a progress bar and two text views.
 */
public abstract class ContentActionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOne;

  @NonNull
  public final AppCompatButton btnTwo;

  @NonNull
  public final AppCompatImageView imgIcon;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView textViewOne;

  @NonNull
  public final AppCompatTextView textViewTwo;

  /**
   * This public field has no setter here. Writing it directly does not request a rebind.
   */
  @Bindable
  public Content mContent;

  /**
   * Views are assigned in this exact order. A subclass passing its slots must match it.
   */
  public ContentActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOne, AppCompatButton btnTwo, AppCompatImageView imgIcon,
      FrameLayout frameLayout, View view, ConstraintLayout constraintLayout, ProgressBar progressBar,
      AppCompatTextView textViewOne, AppCompatTextView textViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.imgIcon = imgIcon;
    this.frameLayout = frameLayout;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.progressBar = progressBar;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
  }
}

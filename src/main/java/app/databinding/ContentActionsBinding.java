/*
 * Typed holder for the views of a content action panel: two buttons, a landscape image, a frame, a
 * plain view, the root layout, a progress bar, and title and summary texts. It also holds a
 * bindable Content value. A subclass supplies each view to the constructor, which stores them in
 * final fields after the ViewDataBinding base is set up.
 */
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

public abstract class ContentActionsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOne;

  @NonNull
  public final AppCompatButton btnTwo;

  @NonNull
  public final AppCompatImageView landscapeImageView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView summaryText;

  @NonNull
  public final AppCompatTextView titleText;

  @Bindable
  public Content mContent;

  public ContentActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnOne, AppCompatButton btnTwo, AppCompatImageView landscapeImageView,
      FrameLayout frameLayout, View view, ConstraintLayout rootLayout, ProgressBar progressBar,
      AppCompatTextView summaryText, AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.landscapeImageView = landscapeImageView;
    this.frameLayout = frameLayout;
    this.view = view;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.summaryText = summaryText;
    this.titleText = titleText;
  }
}

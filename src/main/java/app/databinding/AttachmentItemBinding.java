/*
 * Holds typed references to the views of an attachment list row, plus a bindable
 * AttachmentListItem, on top of the ViewDataBinding base. A subclass finds each view and passes it
 * to the constructor. The fields are final, so the set of views is fixed for the life of the
 * binding. No code in this class reads or writes mAttachment.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.model.response.content.AttachmentListItem;

public abstract class AttachmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final AppCompatImageView imageFour;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final View view;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView textViewTwo;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView titleText;

  /**
   * No setter is declared here. The field is public and stays null until something assigns it, and
   * assigning it directly sends no change notification from this class.
   */
  @Bindable
  public AttachmentListItem mAttachment;

  public AttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, AppCompatImageView imageFour,
      FrameLayout frameLayout, ImageView imageFive, View view, ConstraintLayout constraintLayout,
      ProgressBar progressBar, TextView descriptionText, TextView textViewTwo, TextView durationText,
      TextView titleText) {
    // The base class is set up with the component, root and observed-field count first; the view
    // fields are stored only after that.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.frameLayout = frameLayout;
    this.imageFive = imageFive;
    this.view = view;
    this.constraintLayout = constraintLayout;
    this.progressBar = progressBar;
    this.descriptionText = descriptionText;
    this.textViewTwo = textViewTwo;
    this.durationText = durationText;
    this.titleText = titleText;
  }
}

/*
 * Typed holder for a layout with two MaterialButtons, an ImageView, a RecyclerView of comments and
 * two text views, with no bindable variables. The constructor sets up the ViewDataBinding base
 * first. It then stores each view, in parameter order, in a final field that a subclass fills.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ContentDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final ImageView buttonFrame;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  public ContentDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton firstButton, MaterialButton secondButton, ImageView buttonFrame, RecyclerView commentsList,
      TextView messageText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.buttonFrame = buttonFrame;
    this.commentsList = commentsList;
    this.messageText = messageText;
    this.titleText = titleText;
  }
}

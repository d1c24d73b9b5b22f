/*
 * Declares the views of a show-more item, a frame, a title, a constraint layout and an icon, and
 * inflates that item layout through data binding. Both inflate overloads end in inflateInternal
 * with no parent, so the caller must attach the returned root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public abstract class ProfileShowMoreBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  public ProfileShowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame, TextView titleText, ConstraintLayout rootLayout, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
  }

  @NonNull
  public static ProfileShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false means no parent layout params are applied to the
    // root at inflation.
    return ViewDataBinding.<ProfileShowMoreBinding>inflateInternal(inflater, R.layout.item_profile_show_more, null, false, component);
  }
}

/*
 * Holds the four views of a show-more item and offers static inflate methods that build the
 * binding from the item_home_page_show_more layout.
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

public abstract class ShowMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout profilePicFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout parentChildView;

  @NonNull
  public final ImageView profileImage;

  /**
   * Stores the views the subclass found, after ViewDataBinding setup.
   */
  public ShowMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout profilePicFrame, TextView titleText, ConstraintLayout parentChildView,
      ImageView profileImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profilePicFrame = profilePicFrame;
    this.titleText = titleText;
    this.parentChildView = parentChildView;
    this.profileImage = profileImage;
  }

  /**
   * Uses DataBindingUtil's default component, so callers need not pass one.
   */
  @NonNull
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShowMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a container. Without a parent, the root's own layout attributes are not turned into layout
    // params at inflation.
    return ViewDataBinding.<ShowMoreItemBinding>inflateInternal(inflater, R.layout.item_home_page_show_more, null, false, component);
  }
}

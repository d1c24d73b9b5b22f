/*
 * Typed holder for a profile content item: two images, a lock view, a title, the ConstraintLayout
 * root and a linear progress indicator. Besides keeping those views in final fields, it can
 * inflate the item_profile_ctw_content layout directly. The one-argument inflate passes the
 * default binding component to the two-argument form, which does the actual inflation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProfileContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ShapeableImageView contentImageView;

  @NonNull
  public final View lockView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearProgressIndicator progressBar;

  public ProfileContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView contentImage, ShapeableImageView contentImageView, View lockView,
      TextView titleText, ConstraintLayout rootLayout,
      LinearProgressIndicator progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentImage = contentImage;
    this.contentImageView = contentImageView;
    this.lockView = lockView;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, so callers need no component of their own.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ProfileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the root unattached and without parent
    // layout params, so the caller must add it to a view hierarchy.
    return ViewDataBinding.<ProfileContentBinding>inflateInternal(inflater, R.layout.item_profile_ctw_content, null, false, component);
  }
}

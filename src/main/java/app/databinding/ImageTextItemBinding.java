/*
 * Holds two image and text pairs and their constraint layout root for a subclass to bind; the
 * constructor forwards the component, root and observed-field count to ViewDataBinding and stores
 * each view in its matching field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ImageTextItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Arguments must follow this order; swapping two views of the same type still compiles.
   */
  public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstImage, TextView firstText, ImageView secondImage, TextView secondText,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstImage = firstImage;
    this.firstText = firstText;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.rootLayout = rootLayout;
  }
}

/*
 * Holds a content card's nine views: a badge, three ShapeableImageViews, an overlay, a lock
 * container, a title, the root layout and a linear progress indicator. It also declares a bindable
 * Content variable for subclasses. There is no binding logic here; a subclass maps the layout and
 * passes the views to the constructor in the parameter order shown.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.sollador.android.model.response.content.Content;

public abstract class ContentBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView badgeImage;
  @NonNull
  public final ShapeableImageView contentImage;
  @NonNull
  public final ShapeableImageView contentImageView;
  @NonNull
  public final ShapeableImageView contentThumbnail;
  @NonNull
  public final View overlayView;
  @NonNull
  public final FrameLayout lockContainer;
  @NonNull
  public final TextView contentTitle;
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final LinearProgressIndicator progressIndicator;
  // variables
  @Bindable
  public Content content;

  /**
   * Only assigns the views; the content variable is left null by this constructor.
   */
  public ContentBaseBinding(Object component, View element, int target, ImageView badgeImage,
      ShapeableImageView contentImage, ShapeableImageView contentImageView,
      ShapeableImageView contentThumbnail, View overlayView, FrameLayout lockContainer,
      TextView contentTitle, ConstraintLayout rootLayout,
      LinearProgressIndicator progressIndicator) {
    super(component, element, target);

    this.badgeImage = badgeImage;

    this.contentImage = contentImage;

    this.contentImageView = contentImageView;

    this.contentThumbnail = contentThumbnail;

    this.overlayView = overlayView;

    this.lockContainer = lockContainer;

    this.contentTitle = contentTitle;

    this.rootLayout = rootLayout;

    this.progressIndicator = progressIndicator;

  }

}

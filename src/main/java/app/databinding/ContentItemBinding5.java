/*
 * Keeps the search result row's eight views as final fields, together with one bindable Content
 * value, mContent. The constructor only assigns the views in parameter order. setContent is left
 * to the subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_search_result. logo and badge show only for series.
 */
public abstract class ContentItemBinding5 extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView contentDubbed;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView contentImg;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView logo;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView badge;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.FrameLayout contentLock;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout root;

  @androidx.databinding.Bindable
  public org.sollador.android.model.response.content.Content mContent;

  public abstract void setContent(@androidx.annotation.Nullable org.sollador.android.model.response.content.Content content);

  /**
   * Views arrive in field order, with divider as a plain View and root as the row's
   * ConstraintLayout.
   */
  public ContentItemBinding5(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView contentDubbed, com.google.android.material.imageview.ShapeableImageView contentImg, com.google.android.material.imageview.ShapeableImageView logo, com.google.android.material.imageview.ShapeableImageView badge, android.view.View divider, android.widget.FrameLayout contentLock, android.widget.TextView title, androidx.constraintlayout.widget.ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDubbed = contentDubbed;
    this.contentImg = contentImg;
    this.logo = logo;
    this.badge = badge;
    this.divider = divider;
    this.contentLock = contentLock;
    this.title = title;
    this.root = root;
  }
}

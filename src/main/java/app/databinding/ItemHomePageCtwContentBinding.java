/*
 * Holds the views of a content tile plus a bindable content item, and gives callers two ways in.
 * The static inflate builds a detached instance from item_home_page_ctw_content. setItem and
 * getItem alias the abstract setContent and the mContent field, so list code can treat the binding
 * as holding one item.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_home_page_ctw_content (continue-watching tile). logo and badge show only for series.
 */
public abstract class ItemHomePageCtwContentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView contentDubbed;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView cover;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView logo;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView badge;

  @NonNull
  public final android.widget.FrameLayout contentImgView;

  @NonNull
  public final android.widget.FrameLayout contentLock;

  @NonNull
  public final android.widget.TextView contentTitle;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout parentChildView;

  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator progress;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * getItem returns this field as is, so it is null until an item is set.
   */
  @androidx.databinding.Bindable
  public org.sollador.android.model.response.content.Content mContent;

  public abstract void setContent(@androidx.annotation.Nullable org.sollador.android.model.response.content.Content content);

  public org.sollador.android.model.response.content.Content getItem() {
    return mContent;
  }

  /**
   * Delegates to setContent, so whatever rebinding the subclass does in setContent also happens
   * here.
   */
  public void setItem(@androidx.annotation.Nullable org.sollador.android.model.response.content.Content item) {
    setContent(item);
  }

  @NonNull
  public static ItemHomePageCtwContentBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root comes back unattached and without
    // parent layout params; the caller must add it to a parent. The default binding component from
    // DataBindingUtil is used.
    return ViewDataBinding.<ItemHomePageCtwContentBinding>inflateInternal(inflater, com.quaretia.app.tv.R.layout.item_home_page_ctw_content, null, false,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Views are assigned by position. Cover, logo and badge are all ShapeableImageView, and the two
   * FrameLayouts share a type, so passing any of them out of order compiles but wires the wrong
   * view.
   */
  public ItemHomePageCtwContentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView contentDubbed, com.google.android.material.imageview.ShapeableImageView cover, com.google.android.material.imageview.ShapeableImageView logo, com.google.android.material.imageview.ShapeableImageView badge, android.widget.FrameLayout contentImgView, android.widget.FrameLayout contentLock, android.widget.TextView contentTitle, androidx.constraintlayout.widget.ConstraintLayout parentChildView, com.google.android.material.progressindicator.LinearProgressIndicator progress, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentDubbed = contentDubbed;
    this.cover = cover;
    this.logo = logo;
    this.badge = badge;
    this.contentImgView = contentImgView;
    this.contentLock = contentLock;
    this.contentTitle = contentTitle;
    this.parentChildView = parentChildView;
    this.progress = progress;
    this.titleText = titleText;
  }
}

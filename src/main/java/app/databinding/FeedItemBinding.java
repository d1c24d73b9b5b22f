/*
 * Holds final references to the twelve views of a feed list item, from the card to its texts and
 * action icons. A subclass binding passes them in once at construction, and nothing here binds
 * data to them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_feed.
 */
public abstract class FeedItemBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardContainer;

  @NonNull
  public final android.widget.TextView feedLikePrecent;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.TextView feedVoteCount;

  @NonNull
  public final android.widget.ImageView imgComment;

  @NonNull
  public final android.widget.ImageView imgContent;

  @NonNull
  public final android.widget.ImageView imgLike;

  @NonNull
  public final android.widget.ImageView imgSaveToList;

  @NonNull
  public final android.widget.LinearLayout lytLike;

  @NonNull
  public final android.widget.TextView txtComments;

  @NonNull
  public final android.widget.TextView txtDescription;

  @NonNull
  public final android.widget.TextView txtTitle;

  /**
   * Views are assigned by position, so callers must keep this order. Four TextViews and four
   * ImageViews share types, so swapping two of them still compiles but leaves fields such as
   * imgLike or txtComments pointing at the wrong view. Because the fields are final, the views
   * cannot be replaced after construction.
   */
  public FeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.card.MaterialCardView cardContainer, android.widget.TextView feedLikePrecent, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView feedVoteCount, android.widget.ImageView imgComment, android.widget.ImageView imgContent, android.widget.ImageView imgLike, android.widget.ImageView imgSaveToList, android.widget.LinearLayout lytLike, android.widget.TextView txtComments, android.widget.TextView txtDescription, android.widget.TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.feedLikePrecent = feedLikePrecent;
    this.rootLayout = rootLayout;
    this.feedVoteCount = feedVoteCount;
    this.imgComment = imgComment;
    this.imgContent = imgContent;
    this.imgLike = imgLike;
    this.imgSaveToList = imgSaveToList;
    this.lytLike = lytLike;
    this.txtComments = txtComments;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }
}

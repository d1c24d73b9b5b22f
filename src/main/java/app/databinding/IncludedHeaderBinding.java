/*
 * Holds final references to the content detail header's views, from the trailer player, cover and
 * background images to the row of age, year, duration, genre, dubbing and IMDb texts. It also has
 * two @Bindable fields: a content item and a Boolean dubbed flag. Only the content has a setter
 * declared here, as an abstract method that a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_home_background_detail, the detail header that activity_main and activity_test include.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final com.google.android.exoplayer2.ui.PlayerView trailerPlayer;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout2;

  @NonNull
  public final androidx.constraintlayout.widget.Guideline guideline7;

  @NonNull
  public final com.google.android.material.imageview.ShapeableImageView coverImage;

  @NonNull
  public final android.widget.TextView descText;

  @NonNull
  public final android.widget.ImageView backgroundImage;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Typed as a plain View, so it can only be shown, hidden or styled, not given text or images.
   */
  @NonNull
  public final android.view.View kidsTransparentLayout;

  @NonNull
  public final android.widget.ImageView imdbIcon;

  @NonNull
  public final android.widget.LinearLayout likeLayout;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout infoRow;

  @NonNull
  public final android.widget.TextView ageText;

  @NonNull
  public final android.widget.TextView ageDescriptionText;

  @NonNull
  public final android.widget.TextView dubedText;

  @NonNull
  public final android.widget.TextView durationText;

  @NonNull
  public final android.widget.TextView genreText;

  @NonNull
  public final android.widget.TextView imdbRateText;

  @NonNull
  public final android.widget.TextView yearText;

  @androidx.databinding.Bindable
  public org.sollador.android.model.response.content.Content mContent;

  /**
   * A boxed Boolean, so it can be null as well as true or false. Code that reads it must handle
   * null before unboxing.
   */
  @androidx.databinding.Bindable
  public Boolean mDubedFlag;

  /**
   * Abstract: this class keeps mContent but leaves storing into it, and any rebind, to a subclass.
   */
  public abstract void setContent(@androidx.annotation.Nullable org.sollador.android.model.response.content.Content content);

  /**
   * Assigns 19 views by position. Many TextViews sit side by side, so a subclass must pass them in
   * exactly this order or fields such as ageText and yearText silently point at the wrong views.
   */
  public IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout rootLayout, com.google.android.exoplayer2.ui.PlayerView trailerPlayer, androidx.constraintlayout.widget.ConstraintLayout constraintLayout2, androidx.constraintlayout.widget.Guideline guideline7, com.google.android.material.imageview.ShapeableImageView coverImage, android.widget.TextView descText, android.widget.ImageView backgroundImage, android.widget.TextView titleText, android.view.View kidsTransparentLayout, android.widget.ImageView imdbIcon, android.widget.LinearLayout likeLayout, com.google.android.flexbox.FlexboxLayout infoRow, android.widget.TextView ageText, android.widget.TextView ageDescriptionText, android.widget.TextView dubedText, android.widget.TextView durationText, android.widget.TextView genreText, android.widget.TextView imdbRateText, android.widget.TextView yearText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.trailerPlayer = trailerPlayer;
    this.constraintLayout2 = constraintLayout2;
    this.guideline7 = guideline7;
    this.coverImage = coverImage;
    this.descText = descText;
    this.backgroundImage = backgroundImage;
    this.titleText = titleText;
    this.kidsTransparentLayout = kidsTransparentLayout;
    this.imdbIcon = imdbIcon;
    this.likeLayout = likeLayout;
    this.infoRow = infoRow;
    this.ageText = ageText;
    this.ageDescriptionText = ageDescriptionText;
    this.dubedText = dubedText;
    this.durationText = durationText;
    this.genreText = genreText;
    this.imdbRateText = imdbRateText;
    this.yearText = yearText;
  }
}

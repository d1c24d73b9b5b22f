/*
 * Declares the view fields of a content details screen and a bindable content property for a
 * subclass to fill. The constructor receives every view already resolved, in one fixed parameter
 * order, and stores each in its matching final field, forwarding only the binding component, root
 * and observed-field count to ViewDataBinding. How content reaches the views is left to subclasses
 * through the abstract setContent, while getContent returns whatever is currently stored in
 * mContent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.sollador.android.model.response.content.Content;

public abstract class ContentDetailsBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final TextView creatorCountryText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final ImageView sixthImage;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final ImageView seventhImage;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final RecyclerView thirdList;

  @NonNull
  public final LinearLayout tagsLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to every view it references,
   * so the whole set can be shown or hidden with one call.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group detailsGroup;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  /**
   * Material LinearProgressIndicator, a horizontal bar that can show determinate or indeterminate
   * progress.
   */
  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final RecyclerView fourthList;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final TextView twelfthText;

  @NonNull
  public final TextView thirteenthText;

  @NonNull
  public final RecyclerView fifthList;

  /**
   * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
   * references, so views constrained to it follow whichever of them is largest.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView imdbIcon;

  @NonNull
  public final LinearLayout likeLayout;

  /**
   * FlexboxLayout wraps its children onto a new line when a row fills, so the info items reflow
   * with the available width.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout infoFlexbox;

  @NonNull
  public final TextView fifteenthText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView ageDescriptionText;

  @NonNull
  public final TextView dubText;

  @NonNull
  public final com.github.prirarel.customs.JustifyTextView summaryText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView imdbRateText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @Bindable
  public Content mContent;

  /**
   * Callers must pass the views in exactly this order; two views of the same type swapped by
   * mistake still compile but land in each other's fields.
   */
  public ContentDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      TextView creatorCountryText, ImageView firstImage, ImageView secondImage, TextView secondText,
      ImageView thirdImage, TextView thirdText, ImageView fourthImage, TextView fourthText,
      ImageView fifthImage, TextView fifthText, ImageView sixthImage, TextView sixthText,
      ImageView seventhImage, TextView seventhText, RecyclerView firstList, TextView eighthText,
      RecyclerView secondList, TextView ninthText, TextView tenthText, RecyclerView thirdList,
      LinearLayout tagsLayout, androidx.constraintlayout.widget.Group detailsGroup,
      ImageView posterImage, androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.core.widget.NestedScrollView scrollView, LinearProgressIndicator progressBar,
      RecyclerView fourthList, TextView eleventhText, TextView twelfthText,
      TextView thirteenthText, RecyclerView fifthList,
      androidx.constraintlayout.widget.Barrier barrier, TextView titleText,
      ImageView imdbIcon, LinearLayout likeLayout, com.google.android.flexbox.FlexboxLayout infoFlexbox,
      TextView fifteenthText, TextView ageText, TextView ageDescriptionText, TextView dubText,
      com.github.prirarel.customs.JustifyTextView summaryText, TextView durationText,
      TextView genreText, TextView imdbRateText, TextView yearText, View firstDivider,
      View secondDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
    this.rootLayout = rootLayout;
    this.creatorCountryText = creatorCountryText;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.secondText = secondText;
    this.thirdImage = thirdImage;
    this.thirdText = thirdText;
    this.fourthImage = fourthImage;
    this.fourthText = fourthText;
    this.fifthImage = fifthImage;
    this.fifthText = fifthText;
    this.sixthImage = sixthImage;
    this.sixthText = sixthText;
    this.seventhImage = seventhImage;
    this.seventhText = seventhText;
    this.firstList = firstList;
    this.eighthText = eighthText;
    this.secondList = secondList;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.thirdList = thirdList;
    this.tagsLayout = tagsLayout;
    this.detailsGroup = detailsGroup;
    this.posterImage = posterImage;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.fourthList = fourthList;
    this.eleventhText = eleventhText;
    this.twelfthText = twelfthText;
    this.thirteenthText = thirteenthText;
    this.fifthList = fifthList;
    this.barrier = barrier;
    this.titleText = titleText;
    this.imdbIcon = imdbIcon;
    this.likeLayout = likeLayout;
    this.infoFlexbox = infoFlexbox;
    this.fifteenthText = fifteenthText;
    this.ageText = ageText;
    this.ageDescriptionText = ageDescriptionText;
    this.dubText = dubText;
    this.summaryText = summaryText;
    this.durationText = durationText;
    this.genreText = genreText;
    this.imdbRateText = imdbRateText;
    this.yearText = yearText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  /**
   * Left to subclasses, which decide how the item reaches the views; the argument may be null.
   */
  public abstract void setContent(@Nullable Content content);

  @Nullable
  public Content getContent() {
    return mContent;
  }
}

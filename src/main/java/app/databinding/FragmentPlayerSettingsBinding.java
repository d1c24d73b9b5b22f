/*
 * Holds final references to the player settings screen's views, which a subclass binding fills
 * once at construction. Each of the five ConstraintLayout Groups shows or hides a set of
 * referenced views together, so callers can toggle a whole section, such as subtitle colour or
 * subscription, with one setVisibility call. The six RecyclerViews carry the selectable lists, and
 * the remaining fields are text and image views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_player_settings. subtitleTitle and subtitleHint are the subtitle size and colour titles (textView11, textView12).
 */
public abstract class FragmentPlayerSettingsBinding extends ViewDataBinding {
  /**
   * A Group draws nothing itself. Setting its visibility applies to every view it references in
   * the layout.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Group groupLanguageRv;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupSubscription;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupSubtitleColor;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupSubtitleRv;

  @NonNull
  public final androidx.constraintlayout.widget.Group groupSubtitleSize;

  @NonNull
  public final android.widget.ImageView img;

  @NonNull
  public final android.widget.ImageView imgCrown;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView languageRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView nextVideoRv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * In parameter order, qualityRv follows rootLayout rather than the other RecyclerViews, so the
   * RecyclerView arguments are not contiguous.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView qualityRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView subtitleColorRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingSubtitleRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView subtitleSizeRv;

  /**
   * This field is typed as a plain TextView rather than a button class, so callers reach it only
   * through the TextView API.
   */
  @NonNull
  public final android.widget.TextView subscribeButton;

  @NonNull
  public final android.widget.TextView textView10;

  @NonNull
  public final android.widget.TextView subtitleTitle;

  @NonNull
  public final android.widget.TextView subtitleHint;

  @NonNull
  public final android.widget.TextView textView7;

  @NonNull
  public final android.widget.TextView textView8;

  @NonNull
  public final android.widget.TextView textView9;

  @NonNull
  public final android.widget.TextView txtHalfPriceUser;

  /**
   * Assigns 22 views by position. Long runs of arguments share a type, including eight TextViews
   * and several RecyclerViews. A subclass that swaps two neighbours, such as subtitleTitle and
   * subtitleHint, still compiles but binds each field to the other view. Recheck the order against
   * this list whenever the layout changes.
   */
  public FragmentPlayerSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Group groupLanguageRv, androidx.constraintlayout.widget.Group groupSubscription, androidx.constraintlayout.widget.Group groupSubtitleColor, androidx.constraintlayout.widget.Group groupSubtitleRv, androidx.constraintlayout.widget.Group groupSubtitleSize, android.widget.ImageView img, android.widget.ImageView imgCrown, androidx.recyclerview.widget.RecyclerView languageRv, androidx.recyclerview.widget.RecyclerView nextVideoRv, androidx.constraintlayout.widget.ConstraintLayout rootLayout, androidx.recyclerview.widget.RecyclerView qualityRv, androidx.recyclerview.widget.RecyclerView subtitleColorRv, androidx.recyclerview.widget.RecyclerView settingSubtitleRv, androidx.recyclerview.widget.RecyclerView subtitleSizeRv, android.widget.TextView subscribeButton, android.widget.TextView textView10, android.widget.TextView subtitleTitle, android.widget.TextView subtitleHint, android.widget.TextView textView7, android.widget.TextView textView8, android.widget.TextView textView9, android.widget.TextView txtHalfPriceUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLanguageRv = groupLanguageRv;
    this.groupSubscription = groupSubscription;
    this.groupSubtitleColor = groupSubtitleColor;
    this.groupSubtitleRv = groupSubtitleRv;
    this.groupSubtitleSize = groupSubtitleSize;
    this.img = img;
    this.imgCrown = imgCrown;
    this.languageRv = languageRv;
    this.nextVideoRv = nextVideoRv;
    this.rootLayout = rootLayout;
    this.qualityRv = qualityRv;
    this.subtitleColorRv = subtitleColorRv;
    this.settingSubtitleRv = settingSubtitleRv;
    this.subtitleSizeRv = subtitleSizeRv;
    this.subscribeButton = subscribeButton;
    this.textView10 = textView10;
    this.subtitleTitle = subtitleTitle;
    this.subtitleHint = subtitleHint;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.txtHalfPriceUser = txtHalfPriceUser;
  }
}

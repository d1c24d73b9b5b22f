/*
 * Keeps the dialog's twelve views as final public fields that callers reach directly. Because
 * every field is @NonNull, the subclass must pass a view for each one. The class declares no
 * bindable variables, so nothing in it updates the views after construction.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of dialog_error_report_fragment: poster is the close button (btn_no), actionButton btn_ok; the three titles and lists are error_group/error_rv, ..1, ..2.
 */
public abstract class ContentDetailBinding4 extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView poster;

  @NonNull
  public final com.google.android.material.button.MaterialButton actionButton;

  @NonNull
  public final android.widget.LinearLayout columnTitle;

  @NonNull
  public final android.widget.FrameLayout dialogHeader;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.TextView descriptionText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView errorRv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView genreList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView relatedList;

  @NonNull
  public final android.widget.RelativeLayout imgDialogIcon;

  @NonNull
  public final android.widget.LinearLayout rvParent;

  /**
   * Takes the views in field order and assigns each one to its field. The base receives the
   * binding component, the root and the local field count untouched, so a subclass must pass views
   * that are already cast to these exact types.
   */
  public ContentDetailBinding4(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView poster, com.google.android.material.button.MaterialButton actionButton, android.widget.LinearLayout columnTitle, android.widget.FrameLayout dialogHeader, android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView descriptionText, androidx.recyclerview.widget.RecyclerView errorRv, androidx.recyclerview.widget.RecyclerView genreList, androidx.recyclerview.widget.RecyclerView relatedList, android.widget.RelativeLayout imgDialogIcon, android.widget.LinearLayout rvParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.poster = poster;
    this.actionButton = actionButton;
    this.columnTitle = columnTitle;
    this.dialogHeader = dialogHeader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.errorRv = errorRv;
    this.genreList = genreList;
    this.relatedList = relatedList;
    this.imgDialogIcon = imgDialogIcon;
    this.rvParent = rvParent;
  }
}

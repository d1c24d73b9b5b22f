/*
 * Holds a loading and result screen's views: an action MaterialButton, an included header binding,
 * a ProgressBar, a results RecyclerView and four TextViews for title, subtitle, description and
 * footer. No state is kept beyond these references; a subclass resolves them from its layout and
 * must pass them in the constructor's parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class LoadingBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final MaterialButton actionButton;
  /**
   * This is the included layout's own binding rather than a View, so its views are reached through
   * that binding.
   */
  @NonNull
  public final ActionButtonBaseBinding includedHeader;
  @NonNull
  public final ProgressBar loadingProgress;
  @NonNull
  public final RecyclerView rvResult;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView footerText;

  public LoadingBaseBinding(Object component, View element, int target,
      MaterialButton actionButton, ActionButtonBaseBinding includedHeader,
      ProgressBar loadingProgress, RecyclerView rvResult, TextView titleText,
      TextView subtitleText, TextView descriptionText, TextView footerText) {
    super(component, element, target);

    this.actionButton = actionButton;

    this.includedHeader = includedHeader;

    this.loadingProgress = loadingProgress;

    this.rvResult = rvResult;

    this.titleText = titleText;

    this.subtitleText = subtitleText;

    this.descriptionText = descriptionText;

    this.footerText = footerText;

  }

}

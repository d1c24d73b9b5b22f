/*
 * Holds a show-more screen's RecyclerView and title TextView; a subclass maps them from its layout
 * and passes the list first, then the title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ShowMoreBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final TextView titleText;

  public ShowMoreBaseBinding(Object component, View element, int target,
      RecyclerView recyclerView, TextView titleText) {
    super(component, element, target);

    this.recyclerView = recyclerView;

    this.titleText = titleText;

  }

}

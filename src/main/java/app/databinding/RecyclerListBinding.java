/*
 * Holds a layout whose only bound view is a single RecyclerView, which a subclass passes in after
 * mapping the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerListBinding(Object component, View element, int target,
      RecyclerView recyclerView) {
    super(component, element, target);

    this.recyclerView = recyclerView;

  }

}

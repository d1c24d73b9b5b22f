/*
 * Holds typed references to the header image, show-more container, child RecyclerView and header
 * text of the first-page collection item layout, and inflates that layout through the data binding
 * library. The short inflate overload supplies the default binding component and delegates to the
 * four-argument overload. That overload hands R.layout.item_first_page_collection to
 * inflateInternal and casts the result back to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public abstract class CollectionBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView headerImg;
  @NonNull
  public final ConstraintLayout showMoreParent;
  @NonNull
  public final RecyclerView rvContentChild;
  @NonNull
  public final TextView headerText;

  /**
   * Only stores the four views; a subclass resolves them from the inflated layout and passes them
   * in this order.
   */
  public CollectionBaseBinding(Object component, View element, int target,
      ImageView headerImg, ConstraintLayout showMoreParent, RecyclerView rvContentChild,
      TextView headerText) {
    super(component, element, target);

    this.headerImg = headerImg;

    this.showMoreParent = showMoreParent;

    this.rvContentChild = rvContentChild;

    this.headerText = headerText;

  }

  @NonNull
  public static CollectionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil.setDefaultComponent last registered, which may be
    // null, so callers who pass none still share the process-wide default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CollectionBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow the usual LayoutInflater rules; the cast works only because the
    // layout is bound to a subclass of this type.
    return (CollectionBaseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_first_page_collection, root, attachToRoot, component);
  }

}

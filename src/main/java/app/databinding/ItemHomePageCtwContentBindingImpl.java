/*
 * Binds a home-page content tile to a Content item. mapBindings collects eight views into slots,
 * the constructor passes them to the base class, and executeBindings turns content.isSeries() into
 * the visibility of two image layers. setContent and invalidateAll each set a dirty bit and
 * request a rebind, and executeBindings consumes the bits under the lock before it touches any
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

import org.sollador.android.model.response.content.Content;

/**
 * Binding of item_home_page_content: the two series layers (binding_1, binding_2) show only for series.
 */
public class ItemHomePageCtwContentBindingImpl extends HomePageContentBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slots 1 and 2 are not listed, because mapBindings finds those two views by their binding
    // tags. Slot 0 is the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_img, 3);
    sViewsWithIds.put(R.id.content_img_view, 4);
    sViewsWithIds.put(R.id.content_lock, 5);
    sViewsWithIds.put(R.id.content_dubbed, 6);
    sViewsWithIds.put(R.id.content_title, 7);
  }

  public long mDirtyFlags = -1L;

  public ItemHomePageCtwContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ItemHomePageCtwContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[6]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.FrameLayout) bindings[5]
        , (android.widget.TextView) bindings[7]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.parentChildView.setTag(null);
    this.thumbnailImage.setTag(null);
    this.lockImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 means rebind everything. It replaces any pending bits rather than adding to them,
        // which is harmless because executeBindings treats bit 1 and bit 2 the same.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 1 is the content property; any other id is rejected by returning false.
    if (1 == variableId) {
      setContent((Content) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setContent(@Nullable Content content) {
    this.mContent = content;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Fires the content property change so observers of this binding are notified, then schedules
    // executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Content content = mContent;
    int contentSeriesViewVISIBLEViewGONE = 0;
    // Runs when either bit is set. For example, right after construction the flags are 2 and
    // mContent is null, so both layers become GONE. Once setContent supplies a series, the flags
    // are 1 and isSeries() returns true, which gives VISIBLE.
    if ((dirtyFlags & 3L) != 0) {
      boolean contentSeries = false;
      if (content != null) {
        contentSeries = content.isSeries();
      }
      contentSeriesViewVISIBLEViewGONE = ((contentSeries) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 3L) != 0) {
      this.thumbnailImage.setVisibility(contentSeriesViewVISIBLEViewGONE);
      this.lockImage.setVisibility(contentSeriesViewVISIBLEViewGONE);
    }
  }
}

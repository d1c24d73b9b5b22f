/*
 * Binds a portrait content tile to a Content item. mapBindings collects seven views into slots and
 * hands them to the base class, and contentCover and contentPoster are shown only when the item is
 * a series. setContent raises bit 1 and invalidateAll sets bit 2. executeBindings takes and clears
 * the flags under the lock, then recomputes visibility whenever either bit is set.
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
 * Binding of item_home_page_portraite_view: the two series layers (binding_1, binding_2) show only for series.
 */
public class ItemHomePagePortraiteViewBinding extends PortraitContentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Lists slots 3 to 6 only. Slot 0 is the root and slots 1 and 2 are found through their
    // binding tags, so the 7 passed to mapBindings must cover all of them.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_img, 3);
    sViewsWithIds.put(R.id.content_lock, 4);
    sViewsWithIds.put(R.id.content_dubbed, 5);
    sViewsWithIds.put(R.id.content_title, 6);
  }

  public long mDirtyFlags = -1L;

  public ItemHomePagePortraiteViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public ItemHomePagePortraiteViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Clears the tags that mapBindings used to locate these views; setRootTag then ties this
    // binding to root.
    this.parentChildView.setTag(null);
    this.contentCover.setTag(null);
    this.contentPoster.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only id 1, the content property, is accepted; other ids return false and leave the state
    // unchanged.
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
    // Null content counts as not a series, so both views get GONE. A Content whose isSeries()
    // returns true makes both views VISIBLE.
    if ((dirtyFlags & 3L) != 0) {
      boolean contentSeries = false;
      if (content != null) {
        contentSeries = content.isSeries();
      }
      contentSeriesViewVISIBLEViewGONE = ((contentSeries) ? (View.VISIBLE) : (View.GONE));
    }
    // Both views always share one visibility. The check repeats the mask above, so the views are
    // touched only when a flag was pending.
    if ((dirtyFlags & 3L) != 0) {
      this.contentCover.setVisibility(contentSeriesViewVISIBLEViewGONE);
      this.contentPoster.setVisibility(contentSeriesViewVISIBLEViewGONE);
    }
  }
}

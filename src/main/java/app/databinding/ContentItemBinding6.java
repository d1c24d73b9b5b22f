/*
 * Binds a content tile layout to a Content object and shows or hides two views depending on
 * whether that content is a series. setContent, or setVariable with id 1, stores the object, sets
 * dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the bits under the
 * lock, and if the content bit or the full-invalidation bit 0x2 is set, reads isSeries and applies
 * VISIBLE or GONE to the logo and badge fields. A null content counts as not a series, so both
 * views are hidden.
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

public class ContentItemBinding6 extends ItemHomePageCtwContentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slots 1 and 2 have no id entry here, so mapBindings finds those views through their layout
    // tags instead; slot 0 is the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.content_img, 3);
    viewsWithIds.put(R.id.txt_time, 4);
    viewsWithIds.put(R.id.progress_bar, 5);
    viewsWithIds.put(R.id.content_img_view, 6);
    viewsWithIds.put(R.id.content_lock, 7);
    viewsWithIds.put(R.id.content_dubbed, 8);
    viewsWithIds.put(R.id.content_title, 9);
  }

  // dirty flag
  public  long dirtyFlags = -1L;

  // constructor
  public ContentItemBinding6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root in 0, two tag-mapped views in 1 and 2, and the seven ids in 3 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
  }
  public ContentItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.logo.setTag(null);
    this.badge.setTag(null);
    this.parentChildView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-invalidation bit; executeBindings tests with mask 0x3, so visibility is
        // applied even if setContent was never called.
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only variable id 1 is accepted; any other id returns false so the caller can tell the
      // variable does not belong to this layout.
      if (1 == variableId) {
          setContent((org.sollador.android.model.response.content.Content) variable);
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
        // OR-ing in 0x1 keeps a pending full invalidation (0x2) instead of overwriting it.
        dirtyFlags |= 0x1L;
    }
    // Notifies listeners registered for property id 1 before the rebind is scheduled.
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
    // Copying and clearing under the lock means a setContent arriving during this pass sets a
    // fresh bit and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    org.sollador.android.model.response.content.Content content = mContent;
    int seriesContentTypeContentItemDetailViewCompatVISIBLECompatGONE = View.VISIBLE;
    // Mask 0x3 covers both the content bit and the full-invalidation bit; after only setContent
    // the flags are 0x1, 0x1 & 0x3 is nonzero, so the views update.
    if ((dirtyFlags & 0x3L) != 0) {
      boolean contentSeries = false;
      if (content != null) {
        // read content.series
        contentSeries = content.isSeries();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(contentSeries) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // read content.series ? View.VISIBLE : View.GONE
      seriesContentTypeContentItemDetailViewCompatVISIBLECompatGONE = ((contentSeries) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Both views always receive the same visibility value.
      this.logo.setVisibility(seriesContentTypeContentItemDetailViewCompatVISIBLECompatGONE);
      this.badge.setVisibility(seriesContentTypeContentItemDetailViewCompatVISIBLECompatGONE);
    }
  }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
        flag 2 (0x4L): content.series ? View.VISIBLE : View.GONE
        flag 3 (0x8L): content.series ? View.VISIBLE : View.GONE
    flag mapping end*/
}

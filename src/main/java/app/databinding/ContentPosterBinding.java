/*
 * Binds a content poster layout to a Content object and shows or hides two views depending on
 * whether that content is a series. setContent, or setVariable with id 4, stores the object, sets
 * dirty bit 0x1 and requests a rebind. executeBindings takes and clears the bits under the lock
 * and, when the content bit or the full-invalidation bit 0x2 is set, reads isSeries and applies
 * VISIBLE or GONE to the logo and badge fields. A null content is treated as not a series, so both
 * are hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ContentPosterBinding extends ContentItemBinding5 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slots 1 and 2 have no id entry and are found through their layout tags; slot 0 is the root.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.content_img, 3);
    viewsWithIds.put(R.id.content_img_view, 4);
    viewsWithIds.put(R.id.content_title, 5);
    viewsWithIds.put(R.id.content_lock, 6);
    viewsWithIds.put(R.id.content_dubbed, 7);
  }

  // dirty flag
  public  long dirtyFlags = -1L;

  // constructor
  public ContentPosterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root, two tag-mapped views and the five ids in slots 3 to 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  public ContentPosterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the ContentItemBinding5 constructor order, not slot order; slot 4
    // (content_img_view) is passed as a plain View.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        , (android.view.View) bindings[4]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.logo.setTag(null);
    this.badge.setTag(null);
    // this.root is the field holding the ConstraintLayout from slot 0, distinct from the
    // constructor's root parameter that setRootTag receives.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 makes the first executeBindings apply visibility even before any content is set.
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
      // Only variable id 4 is accepted; every other id returns false.
      if (4 == variableId) {
          setContent((org.sollador.android.model.response.content.Content) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  public void setContent(@Nullable org.sollador.android.model.response.content.Content Content) {
    this.mContent = Content;
    synchronized(this) {
        // OR-ing in 0x1 keeps a pending 0x2 instead of overwriting it.
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock lets a concurrent setContent set a new bit and
    // trigger another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    org.sollador.android.model.response.content.Content content = mContent;
    int seriesContentTypeContentItemGONEVISIBLEGONE = View.VISIBLE;
    // Mask 0x3: after invalidateAll the flags are 0x2, after setContent they include 0x1; either
    // case recomputes visibility.
    if ((dirtyFlags & 0x3L) != 0) {
      // read content.series
      boolean contentSeries = false;
      if (content != null) {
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
      seriesContentTypeContentItemGONEVISIBLEGONE = ((contentSeries) ? (View.VISIBLE) : (View.GONE));
    }
    // Logo and badge always get the same value: VISIBLE for a series, GONE otherwise.
    if ((dirtyFlags & 0x3L) != 0) {
      this.logo.setVisibility(seriesContentTypeContentItemGONEVISIBLEGONE);
      this.badge.setVisibility(seriesContentTypeContentItemGONEVISIBLEGONE);
    }
  }
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
        flag 2 (0x4L): content.series ? View.VISIBLE : View.GONE
        flag 3 (0x8L): content.series ? View.VISIBLE : View.GONE
    flag mapping end*/
}

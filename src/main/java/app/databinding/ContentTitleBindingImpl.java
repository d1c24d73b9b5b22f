/*
 * Binds a three-view row (root, image and title) into TextCardBindingBase from the slots
 * mapBindings fills. invalidateAll sets the one dirty bit and asks for a rebind, and
 * hasPendingBindings reports true until executeBindings clears that bit. executeBindings sets no
 * view, since the class holds no variables: setVariable returns true for any id and onFieldChange
 * returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

/**
 * Binding of item_search_relative_content.
 */
public class ContentTitleBindingImpl extends TextCardBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers follow the ids, and slot 0 is the root, which gives the three slots that
    // mapBindings is asked for.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_img, 1);
    sViewsWithIds.put(R.id.content_title, 2);
  }

  public long mDirtyFlags = -1L;

  public ContentTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ContentTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes the image (slot 1), then the title (slot 2), then the root (slot 0).
    super(bindingComponent, root, 0
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

/*
 * Binds the relative-content row's six views into PlayerCardBindingBase. mapBindings fills a
 * six-slot array, with the root in slot 0 and five id'd views in slots 1 to 5, and the constructor
 * passes them on in the base's order. With no variables, setVariable returns true for any id and
 * executeBindings only clears the dirty flag that invalidateAll sets, so a rebind leaves the views
 * as the layout made them.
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
 * Binding of item_detail_relative_content.
 */
public class ContentLockBindingImpl extends PlayerCardBindingBase {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.content_img, 1);
    sViewsWithIds.put(R.id.content_img_view, 2);
    sViewsWithIds.put(R.id.content_title, 3);
    sViewsWithIds.put(R.id.content_lock, 4);
    sViewsWithIds.put(R.id.content_dubbed, 5);
  }

  public long mDirtyFlags = -1L;

  public ContentLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public ContentLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base takes content_dubbed (slot 5) first and the root (slot 0) last; content_img_view is
    // handed on as a plain View.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
        , (android.view.View) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // rootLayout is the base field for slot 0; its layout tag is cleared before setRootTag marks
    // the root with this binding.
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

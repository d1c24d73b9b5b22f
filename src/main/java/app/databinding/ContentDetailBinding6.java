/*
 * Binds a content-detail item whose root is a ConstraintLayout and hands five child views plus the
 * root to ProgressItemBinding, with no variables bound. The first constructor has mapBindings walk
 * the view tree into a six-slot array: slot 0 holds the root and slots 1–5 hold the views listed
 * in sViewsWithIds. The second constructor casts those slots into the superclass's parameter
 * order. invalidateAll sets the dirty flags and executeBindings clears them, writing nothing to
 * the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ContentDetailBinding6 extends ProgressItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to the slot the second constructor reads. If the numbers drifted apart, a
        // cast there would fail or pick up the wrong view.
        sViewsWithIds.put(R.id.content_img, 1);
        sViewsWithIds.put(R.id.content_img_view, 2);
        sViewsWithIds.put(R.id.content_title, 3);
        sViewsWithIds.put(R.id.detail_iv_complete_watch, 4);
        sViewsWithIds.put(R.id.detail_pr_remaining, 5);
    }

    public ContentDetailBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ContentDetailBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // The root was found by its binding tag, so that tag is cleared here. setRootTag then ties
        // this binding to the root view so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The constructor's invalidateAll replaces this all-ones start value with 0x1.
     * hasPendingBindings therefore reports true until the first executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

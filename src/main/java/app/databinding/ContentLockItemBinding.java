/*
 * Binds a lock-marked content item: a ConstraintLayout root plus an image, an overlay view, a lock
 * image and a title, passed to ContentItemBinding4 in that order. The first constructor maps the
 * view tree into a five-slot array through sViewsWithIds, with the root in slot 0. Variable id 1
 * goes to setContent, which stores the Content in mContent. executeBindings only clears the dirty
 * flags and writes nothing to the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ContentLockItemBinding extends ContentItemBinding4  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_img, 1);
        sViewsWithIds.put(R.id.content_img_view, 2);
        sViewsWithIds.put(R.id.content_lock, 3);
        sViewsWithIds.put(R.id.content_title, 4);
    }

    public ContentLockItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: the root in slot 0 and the four mapped views in slots 1–4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ContentLockItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (android.view.View) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks bit 0x2 rather than 0x1. Any non-zero value makes hasPendingBindings return
            // true.
            mDirtyFlags = 0x2L;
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
        // Only variable id 1 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout. A value for id 1 that is not a Content throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setContent((org.sollador.android.model.response.content.Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable org.sollador.android.model.response.content.Content Content) {
        this.mContent = Content;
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
     * The constructor's invalidateAll overwrites this all-ones start value with 0x2 before the
     * binding is returned.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

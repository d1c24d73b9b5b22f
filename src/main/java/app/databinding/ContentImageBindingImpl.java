/*
 * Concrete binding for a content-image item that passes every view to
 * ItemProfileContentLayoutBinding, including the ConstraintLayout root at slot 0. It declares no
 * root field of its own and clears the tag on the inherited rootLayout instead. No variables are
 * bound, so the dirty flag is set on invalidation and cleared on execution, and no view is ever
 * written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ContentImageBindingImpl extends ItemProfileContentLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Slot numbers must agree with the casts in the array constructor: slot 1 is read as a
        // ShapeableImageView, 2 as a View, 3 as a TextView and 4 as an ImageView.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.content_img, 1);
        VIEWS_WITH_IDS.put(R.id.content_img_view, 2);
        VIEWS_WITH_IDS.put(R.id.content_title, 3);
        VIEWS_WITH_IDS.put(R.id.content_dubbed, 4);
    }

    public long mDirtyFlags = -1;
    public ContentImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    public ContentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ImageView at slot 4 (content_dubbed) is passed first because the superclass lists it
        // first; the root from slot 0 goes last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // rootLayout is inherited and is assigned by the super call from slot 0, so this must come
        // after that call.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Binds a cast item layout that has no binding variables. The short constructor resolves the root
 * and four child views through mapBindings and hands the array to the array constructor. That
 * constructor passes the views to the superclass, clears the root's tag and schedules a first
 * pass. The pass does nothing but clear the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class CastItemBinding extends ImageTextItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Maps each child view id to its slot in the bindings array. Slot 0 is the root, so the
        // ids take slots 1 to 4 and the array size given to mapBindings is 5.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.item_cast_dubber_img, 1);
        viewsWithIds.put(R.id.item_cast_dubber_name, 2);
        viewsWithIds.put(R.id.item_cast_img, 3);
        viewsWithIds.put(R.id.item_cast_name, 4);
    }
    // variables
    public long dirtyFlags = -1L;
    public CastItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    public CastItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // The root is found by its layout tag. Clearing that tag lets setRootTag store this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags start at -1L and are replaced by 1 here. Either value makes
                // hasPendingBindings report true until executeBindings sets them to 0.
                dirtyFlags = 0x1L;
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is reported as handled and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

}

/*
 * Concrete ItemHomeShowMoreLayoutBinding for a row with an inner layout, a title, a progress bar
 * and a nested RecyclerView, and no bound variables. mapBindings fills five slots: its own
 * ConstraintLayout root at 0 and the four mapped ids at 1 to 4. The array constructor passes those
 * four to the superclass. The dirty flag is set on invalidation and cleared on execution, and no
 * view is written.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ItemHomeShowMoreBindingImpl extends ItemHomeShowMoreLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Slot 1 is an inner ConstraintLayout, separate from the root that rootLayout2 takes from
        // slot 0.
        VIEWS_WITH_IDS.put(R.id.item_home_show_more_parent, 1);
        VIEWS_WITH_IDS.put(R.id.txt_title, 2);
        VIEWS_WITH_IDS.put(R.id.progress_bar, 3);
        VIEWS_WITH_IDS.put(R.id.rv_content_child, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    /**
     * The initial -1 reports pending work until the first execution clears it.
     */
    public long mDirtyFlags = -1;
    public ItemHomeShowMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }
    public ItemHomeShowMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is parent, progress bar, list, title, so the slots are read as 1,
        // 3, 4, 2.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after capture, then setRootTag marks the root as belonging to
        // this binding.
        this.rootLayout2.setTag(null);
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
            // No variables exist, so any id is reported as set and the value is dropped.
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

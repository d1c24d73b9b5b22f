/*
 * Binds an error dialog layout to ContentDetailBinding4 by mapping its view ids to fixed slots in
 * an array and handing the views from those slots to the parent constructor. No variable is bound,
 * so a rebind only clears the dirty flag. The class gives callers typed references to the dialog's
 * icon, header, title, error groups, lists and buttons.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretia.app.tv.R;

public class ErrorDialogBinding extends ContentDetailBinding4 {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each resource id to its slot in the bindings array; slot 0 holds the root
     * RelativeLayout, so these indices start at 1 and the array is sized 13.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIndexes = new android.util.SparseIntArray();
    static {
        viewIndexes.put(R.id.img_dialog_icon, 1);
        viewIndexes.put(R.id.dialog_header, 2);
        viewIndexes.put(R.id.column_title, 3);
        viewIndexes.put(R.id.error_group2, 4);
        viewIndexes.put(R.id.error_group1, 5);
        viewIndexes.put(R.id.error_group, 6);
        viewIndexes.put(R.id.rv_parent, 7);
        viewIndexes.put(R.id.error_rv2, 8);
        viewIndexes.put(R.id.error_rv1, 9);
        viewIndexes.put(R.id.error_rv, 10);
        viewIndexes.put(R.id.btn_ok, 11);
        viewIndexes.put(R.id.btn_no, 12);
    }
    public long mDirtyFlags = -1L;
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public ErrorDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 13-element array by the slots in
        // viewIndexes before the three-argument constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIndexes));
    }

    public ErrorDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order, not in ascending order (12, 11, 3,
        // 2 and so on); each cast must match the view type at that slot in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[11]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One dirty bit is enough because nothing is bound; any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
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
            // With nothing to copy to the views, executing bindings only resets the flag that
            // invalidateAll left pending.
            mDirtyFlags = 0;
        }
    }
}

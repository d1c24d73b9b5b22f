/*
 * Concrete binding for a card-style dialog layout that has views but no variables or expressions.
 * The static id table puts five view ids at slots 1 to 5 of the array that mapBindings fills, and
 * slot 0 holds the root CardView. The array constructor hands those slots to DialogBinding3 by
 * type. Because nothing is bound, the dirty-flag cycle only sets one bit on invalidation and
 * clears it when bindings execute.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class CardDialogBindingImpl extends DialogBinding3 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The slot numbers here must match the bindings[] indices read in the array constructor;
        // swapping two would cast the wrong view.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.img_dialog_icon, 1);
        VIEWS_WITH_IDS.put(R.id.txt_title, 2);
        VIEWS_WITH_IDS.put(R.id.txt_body, 3);
        VIEWS_WITH_IDS.put(R.id.btn_ok, 4);
        VIEWS_WITH_IDS.put(R.id.btn_no, 5);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardRoot;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1;
    public CardDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five ids in VIEWS_WITH_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    public CardDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, because the layout has no observable expressions.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.cardRoot = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the tag mapBindings read from the card root, then setRootTag ties this binding to
        // the root view.
        this.cardRoot.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first rebind.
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
            // No variables are declared, so every id is reported as set and the value is ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no views to write; executing only clears the flag, so hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

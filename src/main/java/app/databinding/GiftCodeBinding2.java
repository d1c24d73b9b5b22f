/*
 * Binds a gift-code entry layout to databinding.GiftCodeBinding from another package, keeping the
 * ConstraintLayout root in rootLayout2. The layout holds a title, keyboard and code lists, and
 * backspace, submit and back controls. mapBindings walks the tree into a twelve-slot array: slot 0
 * holds the root and slots 1–11 come from sViewsWithIds. The second constructor reads those slots
 * out of order to match the superclass parameter list, so both lists must change together. No
 * variables are bound, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class GiftCodeBinding2 extends databinding.GiftCodeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gift_code_title, 1);
        sViewsWithIds.put(R.id.guideline4, 2);
        sViewsWithIds.put(R.id.gift_code_keyboard_rv, 3);
        sViewsWithIds.put(R.id.gift_code_backspace, 4);
        sViewsWithIds.put(R.id.constraintLayout4, 5);
        sViewsWithIds.put(R.id.gift_code_indicator_place_holder, 6);
        sViewsWithIds.put(R.id.frameLayout2, 7);
        sViewsWithIds.put(R.id.gift_code_rv, 8);
        sViewsWithIds.put(R.id.gift_code_submit, 9);
        sViewsWithIds.put(R.id.gift_code_back, 10);
        // Slots run 1–11 in the order listed here, but the constructor passes them reordered. For
        // example, constraintLayout4 in slot 5 is the first view argument, and gift_code_title in
        // slot 1 is the ninth.
        sViewsWithIds.put(R.id.textView17, 11);
    }

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public GiftCodeBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor reads up to bindings[11], so the array must have at least 12 entries:
        // one root slot plus the eleven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public GiftCodeBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[7]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.view.View) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (android.widget.TextView) bindings[11]
        );
        // Slot 0 is the root that mapBindings found by tag. It is kept in its own field here,
        // separate from the views passed to the superclass.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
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

    public long mDirtyFlags = 0xffffffffffffffffL;
}

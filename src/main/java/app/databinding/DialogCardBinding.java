/*
 * Binds a card dialog layout whose root is a CardView. It passes two buttons, a header and two
 * text views to DialogButtonsBinding and keeps the root in mboundView0. mapBindings fills a
 * six-slot array: slot 0 holds the root and slots 1–5 come from the ids in sViewsWithIds. No
 * variables are bound, and executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class DialogCardBinding extends DialogButtonsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.txt_title, 2);
        sViewsWithIds.put(R.id.txt_body, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
        // These slot numbers are the indices the second constructor reads. The header sits in slot
        // 1 and is cast to ConstraintLayout there, so it must be one in the layout.
        sViewsWithIds.put(R.id.btn_no, 5);
    }

    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public DialogCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DialogCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // In the superclass parameter order: btn_ok (slot 4) is the positive button and btn_no
        // (slot 5) the negative one, txt_title (slot 2) the title and txt_body (slot 3) the message.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[4]
                , (android.widget.Button) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        // The root comes from slot 0 because mapBindings places the root view there. Its tag is
        // cleared and setRootTag links the binding to it, so the binding can later be retrieved
        // from the view.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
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
     * The constructor's invalidateAll replaces this all-ones start value with 0x1, so a rebind is
     * pending until executeBindings runs.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

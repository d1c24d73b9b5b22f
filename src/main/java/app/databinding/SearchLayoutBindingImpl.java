/*
 * Builds a SearchLayoutBinding from an inflated search layout that has no variables. mapBindings
 * collects the root and sixteen id-mapped views into a 17-slot array, and the constructor passes
 * them to the base in its parameter order. The root ConstraintLayout is kept in a field of its
 * own. After that only a dirty flag is tracked: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretia.app.tv.R;

public class SearchLayoutBindingImpl extends SearchLayoutBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow this id order, not the field order of the base class. For example,
        // search_txt is slot 1 and becomes searchInput, the fourteenth base argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_txt, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
        sViewsWithIds.put(R.id.search_not_found, 3);
        sViewsWithIds.put(R.id.txt_search_not_found_title, 4);
        sViewsWithIds.put(R.id.txt_search_not_found_desc, 5);
        sViewsWithIds.put(R.id.searchLayout, 6);
        sViewsWithIds.put(R.id.search_person_rv, 7);
        sViewsWithIds.put(R.id.search_rv, 8);
        sViewsWithIds.put(R.id.search_popular_rv, 9);
        sViewsWithIds.put(R.id.search_keyboard_rv, 10);
        sViewsWithIds.put(R.id.search_backspace, 11);
        sViewsWithIds.put(R.id.search_space, 12);
        sViewsWithIds.put(R.id.search_lang, 13);
        sViewsWithIds.put(R.id.clear_history, 14);
        sViewsWithIds.put(R.id.clear_history_text, 15);
        sViewsWithIds.put(R.id.search_history_rv, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SearchLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the 16 ids listed above plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public SearchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it. setRootTag then records this binding
        // on the root view.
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variable id reports success.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

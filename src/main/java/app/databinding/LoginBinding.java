/*
 * Binds a login screen whose layout includes an error page that has its own binding. mapBindings
 * fills nine slots, with slot 1 holding the included binding, which the constructor registers with
 * setContainedBinding. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner
 * each also act on that included binding, and a change reported by it marks dirty bit 0x1 here.
 * This binding declares no variables of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;
import com.google.android.material.button.MaterialButton;

public class LoginBinding extends LoadingBaseBinding {

    /**
     * Sized for nine binding slots, matching the mapBindings call.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(9);
    @Nullable
    public static final SparseIntArray viewIds;
    public long mDirtyFlags = -1L;

    static {
        // States that the view in slot 0, the root, contains layout_error_page, and that its
        // binding is stored in slot 1.
        includes.setIncludes(0,
                new String[] {"layout_error_page"},
                new int[] {1},
                new int[] {R.layout.layout_error_page});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.txt_desc_title, 2);
        viewIds.put(R.id.txt_desc_body, 3);
        viewIds.put(R.id.tv_title, 4);
        viewIds.put(R.id.rv_result, 5);
        viewIds.put(R.id.pb_horizontal, 6);
        viewIds.put(R.id.btn_login, 7);
        viewIds.put(R.id.session_close, 8);
    }

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includes, viewIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, localFieldId 0 in
        // onFieldChange, for the included binding.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[7]
                , (app.databinding.ActionButtonBaseBinding) bindings[1]
                , (ProgressBar) bindings[6]
                , (RecyclerView) bindings[5]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        setContainedBinding(this.includedHeader);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the included binding as well makes a full refresh rebind the error page
        // too, instead of leaving it with stale values.
        includedHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, so a caller checking this
        // binding also waits for the error page.
        if (includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorLayout((app.databinding.ActionButtonBaseBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeErrorLayout(app.databinding.ActionButtonBaseBinding ErrorLayout, int fieldId) {
        // Only fieldId 0 from the included binding sets bit 0x1 and reports the change as handled;
        // other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The included binding is executed inline, so one executeBindings call refreshes both
        // layouts.
        ViewDataBinding.executeBindingsOn(includedHeader);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included binding observe LiveData with the same
        // lifecycle as this one.
        includedHeader.setLifecycleOwner(lifecycleOwner);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
}

/*
 * Binds the splash layout to its views; it declares no binding variables. mapBindings fills a
 * six-slot array with the root and five views found by id, and the second constructor casts the
 * slots into the base class's fields. mDirtyFlags, held under the instance lock, tracks pending
 * work: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings checks it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;
import com.google.android.material.button.MaterialButton;

public class SplashBinding extends ActionItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids map to slots 1–5. Slot 0 is the root, which matches the count of 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.img_logo, 1);
        sViewsWithIds.put(R.id.imageView6, 2);
        sViewsWithIds.put(R.id.txt_support_title, 3);
        sViewsWithIds.put(R.id.txt_support, 4);
        sViewsWithIds.put(R.id.splash_app_version, 5);
    }
    public long mDirtyFlags = -1L;

    public SplashBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order is set by the base constructor. For example, slot 2 (imageView6) is passed
        // first, and slot 4 (txt_support) is cast to MaterialButton, so that id must name a
        // MaterialButton in the layout or the cast fails.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[5]
                , (MaterialButton) bindings[4]
                , (TextView) bindings[3]
        );
        // setRootTag lets DataBindingUtil.getBinding(root) return this binding.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Called outside the lock, after the flag is set, so the scheduled pass sees the nonzero
        // flag.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object o, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}

/*
 * Binds the package item layout to its views; it declares no binding variables. mapBindings fills
 * a 13-slot array with the root and twelve views found by id, and the second constructor casts
 * each slot into the base class's fields. mDirtyFlags, guarded by the instance lock, is the only
 * state. invalidateAll sets it to 1 and requests a rebind, and executeBindings resets it to 0.
 * hasPendingBindings is true in between.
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

public class PackageItemBinding extends ContentCardBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1–12 must match the indexes read in the second constructor. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.item_package_parent, 1);
        sViewsWithIds.put(R.id.img_stroke, 2);
        sViewsWithIds.put(R.id.wave_img_expand, 3);
        sViewsWithIds.put(R.id.wave_img_expand_shadow, 4);
        sViewsWithIds.put(R.id.wave_img, 5);
        sViewsWithIds.put(R.id.img_duration, 6);
        sViewsWithIds.put(R.id.item_package_title, 7);
        sViewsWithIds.put(R.id.item_point, 8);
        sViewsWithIds.put(R.id.item_package_final_price, 9);
        sViewsWithIds.put(R.id.item_package_discount_price, 10);
        sViewsWithIds.put(R.id.view, 11);
        sViewsWithIds.put(R.id.item_package_img, 12);
    }
    /**
     * Nonzero from the start, so a new binding reports pending work.
     */
    public long mDirtyFlags = -1L;

    public PackageItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: twelve mapped ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public PackageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base parameter order. For example, slot 6 (img_duration) goes
        // first, slot 0 goes third, and slot 4 (wave_img_expand_shadow), passed as a plain View,
        // goes last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[10]
                , (TextView) bindings[9]
                , (ImageView) bindings[12]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (View) bindings[11]
                , (ImageView) bindings[5]
                , (ImageView) bindings[3]
                , (View) bindings[4]
        );
        // Clears the container view's tag and records this binding on root for DataBindingUtil
        // lookups. invalidateAll then schedules the first pass.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Only resets the flags. No view is written here, so views keep whatever inflation or
        // callers set.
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
        requestRebind();
    }

    /**
     * Local field count is 0, so no observed field ever reports a change and false is returned.
     */
    @Override
    public boolean onFieldChange(int id, Object o, int i) {
        return false;
    }

    /**
     * Nothing is stored, and true is returned for every variableId.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}

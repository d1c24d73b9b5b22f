/*
 * Binds the home screen with its side menu. A 49-slot map covers the root at slot 0, an included
 * item_home_background_detail layout at slot 1, and 47 tagged views in slots 2 to 48, among them
 * the RecyclerView, the menu entries with their image, text and indicator, and the child-lock and
 * version panels. The included binding is registered as a contained child. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to it after handling this
 * binding's own flags. Property changes on it reach onFieldChange as local field 0 and set dirty
 * bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class HomeSideMenuBinding extends MainLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Capacity 49 equals the slot count passed to mapBindings. The include states that the
        // view group in slot 0 contains item_home_background_detail, whose binding is placed in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes.setIncludes(0, 
            new String[] {"item_home_background_detail"},
            new int[] {1},
            new int[] {R.layout.item_home_background_detail});
        // Each id gets its own slot from 2 to 48. Slot order differs from the constructor's
        // argument order, so each cast picks its slot explicitly; for example, indicator_category
        // in slot 30 is the fifth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_home, 2);
        sViewsWithIds.put(R.id.side_menu, 3);
        sViewsWithIds.put(R.id.side_menu_profile, 4);
        sViewsWithIds.put(R.id.side_menu_profile_img, 5);
        sViewsWithIds.put(R.id.indicator_profile, 6);
        sViewsWithIds.put(R.id.side_menu_profile_txt, 7);
        sViewsWithIds.put(R.id.item_holder, 8);
        sViewsWithIds.put(R.id.side_menu_home, 9);
        sViewsWithIds.put(R.id.side_menu_home_img, 10);
        sViewsWithIds.put(R.id.indicator_home, 11);
        sViewsWithIds.put(R.id.side_menu_home_txt, 12);
        sViewsWithIds.put(R.id.side_menu_film, 13);
        sViewsWithIds.put(R.id.indicator_movie, 14);
        sViewsWithIds.put(R.id.side_menu_film_txt, 15);
        sViewsWithIds.put(R.id.side_menu_film_img, 16);
        sViewsWithIds.put(R.id.side_menu_series, 17);
        sViewsWithIds.put(R.id.indicator_series, 18);
        sViewsWithIds.put(R.id.side_menu_series_txt, 19);
        sViewsWithIds.put(R.id.side_menu_series_img, 20);
        sViewsWithIds.put(R.id.side_menu_kids, 21);
        sViewsWithIds.put(R.id.indicator_kids, 22);
        sViewsWithIds.put(R.id.side_menu_kids_txt, 23);
        sViewsWithIds.put(R.id.side_menu_kids_img, 24);
        sViewsWithIds.put(R.id.side_menu_collection, 25);
        sViewsWithIds.put(R.id.indicator_collection, 26);
        sViewsWithIds.put(R.id.side_menu_collection_txt, 27);
        sViewsWithIds.put(R.id.side_menu_collection_img, 28);
        sViewsWithIds.put(R.id.side_menu_category, 29);
        sViewsWithIds.put(R.id.indicator_category, 30);
        sViewsWithIds.put(R.id.side_menu_category_txt, 31);
        sViewsWithIds.put(R.id.side_menu_category_img, 32);
        sViewsWithIds.put(R.id.side_menu_search, 33);
        sViewsWithIds.put(R.id.indicator_search, 34);
        sViewsWithIds.put(R.id.side_menu_search_txt, 35);
        sViewsWithIds.put(R.id.side_menu_search_img, 36);
        sViewsWithIds.put(R.id.side_menu_exit, 37);
        sViewsWithIds.put(R.id.indicator_exit, 38);
        sViewsWithIds.put(R.id.side_menu_exit_txt, 39);
        sViewsWithIds.put(R.id.side_menu_exit_img, 40);
        sViewsWithIds.put(R.id.top_divider, 41);
        sViewsWithIds.put(R.id.layout_child_lock, 42);
        sViewsWithIds.put(R.id.child_lock_image, 43);
        sViewsWithIds.put(R.id.title_child_lock, 44);
        sViewsWithIds.put(R.id.txt_child_lock, 45);
        sViewsWithIds.put(R.id.layout_version_code, 46);
        sViewsWithIds.put(R.id.txt_version, 47);
        sViewsWithIds.put(R.id.child_lock_view, 48);
    }

    /**
     * Bit 0x1 records a change in the included binding and 0x2 a full invalidation; -1 keeps the
     * binding pending until construction ends.
     */
    public long mDirtyFlags = -1L;

    public HomeSideMenuBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    public HomeSideMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of locally observed fields, matching the single case, local field 0,
        // that onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[43]
            , (androidx.constraintlayout.widget.Group) bindings[48]
            , (IncludedHeaderBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[38]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[46]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[47]
            );
        // Registers the included binding as this binding's child, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbar);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated too, so a full refresh also re-runs its bindings.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending included binding keeps this one pending even when its own flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared; every id is reported as set without effect.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so lifecycle-aware observables in the included layout follow
        // this screen's owner.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id reports no change.
                return onChangeBackground((IncludedHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for whole-object changes, setting bit 0x1 so a rebind is pending; a change
     * to a single property id returns false and leaves the flags alone.
     */
    public final boolean onChangeBackground(IncludedHeaderBinding Background, int fieldId) {
        // field id 0 stands for a change of any property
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This binding's flags are cleared first, then the included binding's pending work runs as
        // part of the same pass.
        executeBindingsOn(toolbar);
    }
}

/*
 * Binds the player settings screen, which has no data variables. A static table assigns 21 layout
 * view ids to slots 1 to 21 of the array that mapBindings fills, and the constructor casts those
 * slots into the FragmentPlayerSettingsBinding fields (groups, images, recycler views and texts)
 * with the ConstraintLayout root in slot 0. mDirtyFlags only records whether invalidateAll has run
 * since the last executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quaretia.app.tv.R;

public class SettingsBinding extends FragmentPlayerSettingsBinding {

    @Nullable
    public static final IncludedLayouts includes = null;

    /**
     * Filled by the static block below when the class initialises, so every entry is present
     * before a constructor calls mapBindings.
     */
    @Nullable
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the index the constructor reads for that view;
        // setting_subtitle_rv maps to 11 and is cast to a RecyclerView from bindings[11].
        viewsWithIds.put(R.id.textView7, 1);
        viewsWithIds.put(R.id.img_crown, 2);
        viewsWithIds.put(R.id.textView8, 3);
        viewsWithIds.put(R.id.textView9, 4);
        viewsWithIds.put(R.id.textView10, 5);
        viewsWithIds.put(R.id.textView12, 6);
        viewsWithIds.put(R.id.textView11, 7);
        viewsWithIds.put(R.id.setting_next_video_suggestion, 8);
        viewsWithIds.put(R.id.setting_subtitle_color, 9);
        viewsWithIds.put(R.id.setting_subtitle_size, 10);
        viewsWithIds.put(R.id.setting_subtitle_rv, 11);
        viewsWithIds.put(R.id.setting_language_rv, 12);
        viewsWithIds.put(R.id.setting_queality_rv, 13);
        viewsWithIds.put(R.id.group_language_rv, 14);
        viewsWithIds.put(R.id.group_subtitle_rv, 15);
        viewsWithIds.put(R.id.group_subtitle_size, 16);
        viewsWithIds.put(R.id.group_subtitle_color, 17);
        viewsWithIds.put(R.id.img, 18);
        viewsWithIds.put(R.id.txt_half_price_user, 19);
        viewsWithIds.put(R.id.subscribe, 20);
        viewsWithIds.put(R.id.group_subscription, 21);
    }

    /**
     * Starts at -1 until the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    // constructor
    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: the root in 0 plus the 21 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, includes, viewsWithIds));
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: the first is
        // group_language_rv from slot 14 and the last txt_half_price_user from slot 19.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Group) bindings[14]
                , (androidx.constraintlayout.widget.Group) bindings[21]
                , (androidx.constraintlayout.widget.Group) bindings[17]
                , (androidx.constraintlayout.widget.Group) bindings[15]
                , (androidx.constraintlayout.widget.Group) bindings[16]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[19]
        );

        // rootLayout holds slot 0; its layout tag is cleared before setRootTag stores this binding
        // on the root view.
        this.rootLayout.setTag(null);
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

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // unused
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; no view is updated because no variables are bound.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

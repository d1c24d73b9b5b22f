/*
 * Binds the subtitle settings screen and carries one variable, the subtitles-enabled Boolean.
 * mapBindings fills an 18-slot array with the root and seventeen views found by id. The second
 * constructor hands them to the base class and keeps the root. setVariable routes id 2 to the
 * setter, which stores the value in the base field. mDirtyFlags, guarded by the instance lock, is
 * set by invalidateAll and cleared by executeBindings, and hasPendingBindings reports whether it
 * is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public class SubtitleSettingsBinding extends SubtitleSettingsBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1–17 must agree with the indexes cast in the second constructor. Slot 0 is the
        // root.
        sViewsWithIds.put(R.id.guideline, 1);
        sViewsWithIds.put(R.id.txt_subtitle_size, 2);
        sViewsWithIds.put(R.id.constraint_sub_small, 3);
        sViewsWithIds.put(R.id.guideline1, 4);
        sViewsWithIds.put(R.id.img_small, 5);
        sViewsWithIds.put(R.id.tv_name, 6);
        sViewsWithIds.put(R.id.constraint_sub_medium, 7);
        sViewsWithIds.put(R.id.guideline2, 8);
        sViewsWithIds.put(R.id.img_medium, 9);
        sViewsWithIds.put(R.id.tv_medium, 10);
        sViewsWithIds.put(R.id.constraint_sub_large, 11);
        sViewsWithIds.put(R.id.guideline3, 12);
        sViewsWithIds.put(R.id.img_large, 13);
        sViewsWithIds.put(R.id.tv_large, 14);
        sViewsWithIds.put(R.id.txt_txt_subtitle_on, 15);
        sViewsWithIds.put(R.id.subtitleToggle, 16);
        sViewsWithIds.put(R.id.rv_subtitles, 17);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Starts at -1, so the binding is pending from creation.
     */
    public long mDirtyFlags = -1L;

    public SubtitleSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: seventeen mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public SubtitleSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order, not slot order, decides these casts. For example, slot 11
        // (constraint_sub_large) is first, and slot 6 (tv_name) is passed as the third text, so it
        // lands in tvName.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (Guideline) bindings[1]
                , (Guideline) bindings[4]
                , (Guideline) bindings[8]
                , (Guideline) bindings[12]
                , (AppCompatImageView) bindings[13]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[5]
                , (RecyclerView) bindings[17]
                , (Switch) bindings[16]
                , (AppCompatTextView) bindings[14]
                , (AppCompatTextView) bindings[10]
                , (AppCompatTextView) bindings[6]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
        );
        // Slot 0 is the root layout, kept in this class's own root field.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // The root passed to setRootTag is the constructor's View parameter, which shadows the
        // field.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Stores the value, null included. mDirtyFlags is left as it is and no rebind is requested.
     */
    public void setSubtitlesEnabled(@Nullable Boolean subtitlesEnabled) {
        this.mSubtitlesEnabled = subtitlesEnabled;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears the flags; neither the views nor mSubtitlesEnabled are touched.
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
            // Sets 2 here. Any nonzero value keeps hasPendingBindings true until executeBindings
            // clears it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object o, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the binding variable id of the subtitles flag
        if (2 == variableId) {
            // A null value is stored as null; a value that is not a Boolean throws
            // ClassCastException at this cast.
            setSubtitlesEnabled((Boolean) variable);
        } else {
            // Any other id is reported as not set, so the caller can tell the value was ignored.
            variableSet = false;
        }
        return variableSet;
    }
}

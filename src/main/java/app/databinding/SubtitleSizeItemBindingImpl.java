/*
 * Shows one SubtitleSize in a row. The setter stores the value and raises a dirty bit.
 * executeBindings later reads the value's name and selected flag and writes them to the title text
 * and the divider background. Bit 0x1 marks a new SubtitleSize and bit 0x2 marks a full
 * invalidation, and either bit triggers the view updates.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretia.app.tv.R;

public class SubtitleSizeItemBindingImpl extends SubtitleSizeItemBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, mapBindings finds the views by their tags alone: the root is slot 0, the
        // divider slot 1 and the title slot 2.
        sViewsWithIds = null;
    }

    public SubtitleSizeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SubtitleSizeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.divider.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Uses bit 0x2 and leaves 0x1 for setSubtitleSize, so both bits fall inside the
                // 0x3 mask that executeBindings checks.
                mDirtyFlags = 0x2L;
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
        // Only id 4 is handled, and the cast throws ClassCastException for any other type. Every
        // other id returns false.
        if (4 == variableId) {
            setSubtitleSize((org.sollador.android.util.exo.model.SubtitleSize) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSubtitleSize(@Nullable org.sollador.android.util.exo.model.SubtitleSize SubtitleSize) {
        this.mSubtitleSize = SubtitleSize;
        // Set under the lock that executeBindings uses to take and reset the flags, so a change
        // made during a bind leaves the bit set for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and reset in one locked step, and the local copy decides what
            // gets updated.
            mDirtyFlags = 0;
        }
        org.sollador.android.util.exo.model.SubtitleSize subtitleSize = mSubtitleSize;
        int subtitleSizeIsSelectedDivBgBgCornerStrokeWhiteSolidWhiteRipYellow100Background600CornerStrokeColor = 0;
        boolean subtitleSizeIsSelected = false;
        java.lang.String subtitleSizeName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null SubtitleSize, the name stays null and selected stays false.
                if (subtitleSize != null) {
                    // read subtitleSize.name
                    subtitleSizeName = subtitleSize.getName();
                    // read subtitleSize.isSelected()
                    subtitleSizeIsSelected = subtitleSize.getSelected();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(subtitleSizeIsSelected) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // selected sizes get the white focused background, the others the error focus background
                subtitleSizeIsSelectedDivBgBgCornerStrokeWhiteSolidWhiteRipYellow100Background600CornerStrokeColor = ((subtitleSizeIsSelected) ? (R.drawable.bg_corner_24_stroke_white_solid_white_focused) : (R.drawable.error_radio_button_focus));
        }
        // Example: construction leaves 0x2 and setSubtitleSize adds 0x1, so the snapshot is 0x3.
        // Since 0x3 & 0x3 is nonzero, both the divider background and the title text are rewritten
        // from the values read above.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.appcompat.content.res.AppCompatResources.getDrawable(divider.getContext(), subtitleSizeIsSelectedDivBgBgCornerStrokeWhiteSolidWhiteRipYellow100Background600CornerStrokeColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitleSizeName);
        }
    }
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

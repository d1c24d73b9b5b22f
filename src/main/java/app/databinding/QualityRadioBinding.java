/*
 * Shows one Quality as a radio button whose text is the quality's label and whose checked state is
 * its selected flag. setQuality, or setVariable with id 4, stores the quality, sets dirty bit 0x1
 * and requests a rebind. executeBindings then copies and clears the bits and writes both values to
 * the button.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QualityRadioBinding extends QualityItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * No id map is needed because the only view is the root radio button itself, held in slot 0 of
     * a one-entry array.
     */
    @Nullable
    public static final android.util.SparseIntArray viewIndexes = null;
    public long mDirtyFlags = -1L;

    public QualityRadioBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includedLayouts, viewIndexes));
    }

    public QualityRadioBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RadioButton) bindings[0]
                );
        this.qualityButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask checked in executeBindings, so the button is
                // refreshed even before any quality is set.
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
        if (4 == variableId) {
            setQuality((org.sollador.android.util.exo.model.Quality) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuality(@Nullable org.sollador.android.util.exo.model.Quality Quality) {
        this.mQuality = Quality;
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
            mDirtyFlags = 0;
        }
        org.sollador.android.util.exo.model.Quality quality = mQuality;

        // These defaults apply when no quality is set: the button is unchecked and given null
        // text.
        java.lang.String qualityLabelNull = null;
        boolean qualitySelectedFalse = false;

        // 0x3 covers both setQuality (0x1) and invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
                if (quality != null) {
                    // read quality.label
                    qualityLabelNull = quality.getLabel();
                    // read quality.selected
                    qualitySelectedFalse = quality.getSelected();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both the checked state and the text come from the same snapshot of mQuality taken
            // above.
            CompoundButtonBindingAdapter.setChecked(this.qualityButton, qualitySelectedFalse);
            TextViewBindingAdapter.setText(this.qualityButton, qualityLabelNull);
        }
    }
}

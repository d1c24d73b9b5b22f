/*
 * Binds one Quality option to a radio-style row. The label text goes to labelView, and a selected
 * or unselected drawable becomes selectorView's background. sViewsWithIds is null, so mapBindings
 * finds all three views by their binding tags alone. setQuality, or setVariable with id 4, stores
 * the value, marks bit 0x1 and requests a rebind; invalidateAll marks bit 0x2. executeBindings
 * writes to the views when either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class QualityRadioBinding2 extends QualityRadioBindingBase {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    public QualityRadioBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 covers the root in slot 0 and the two child views in slots 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void setQuality(@Nullable org.sollador.android.util.exo.model.Quality quality) {
        this.mQuality = quality;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 4 before scheduling the rebind; this is the same id
        // that setVariable routes to this method.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public QualityRadioBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // All three views were located by tag, so each has its tag cleared once mapping is done.
        this.selectorView.setTag(null);
        this.rootContainer.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Any id other than 4 returns false and leaves the bound Quality unchanged. A value that
        // is not a Quality throws ClassCastException at the cast.
        if (4 == variableId) {
            setQuality((org.sollador.android.util.exo.model.Quality) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String qualityGetLabel = null;
        boolean qualityIsSelected = false;
        android.graphics.drawable.Drawable labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus = null;

        synchronized (this) {
            // The flags are copied and cleared under the lock. A setQuality that runs while the
            // views are being written therefore sets a fresh bit and triggers another pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.sollador.android.util.exo.model.Quality quality = mQuality;
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null Quality, the label stays null and the selected flag stays false, so the
            // row shows no text and the unselected drawable.
            if (quality != null) {
                qualityGetLabel = quality.getLabel();
                qualityIsSelected = quality.getSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (qualityIsSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Example: a Quality whose getSelected() returns true gets
            // bg_corner_24_stroke_white_solid_white_focused as its background; false or null gets
            // error_radio_button_focus. The drawable is loaded with selectorView's context.
            if(qualityIsSelected)  {
                labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus = AppCompatResources.getDrawable(selectorView.getContext(), R.drawable.bg_corner_24_stroke_white_solid_white_focused);
            } else {
                labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus = AppCompatResources.getDrawable(selectorView.getContext(), R.drawable.error_radio_button_focus);
            }
        }
        // Both writes sit under the same 0x3 mask, so the background and the label change together
        // on every pass that runs.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectorView, labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, qualityGetLabel);
        }
    }

    /**
     * The constructor's invalidateAll overwrites this all-ones start value with 0x2. Later
     * setQuality calls OR in 0x1 on top of that value.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a PlaybackSpeed to its row: the label shows the speed's name, and the selector view's
 * background switches between two drawables according to getSelected(). setSpeed and invalidateAll
 * set dirty bits and request a rebind. executeBindings copies and clears the bits under the lock,
 * then reads the speed and updates both views whenever either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ItemPlaybackSpeedBindingImpl extends ItemPlaybackSpeedBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No view ids are mapped, so mapBindings relies on the views' binding tags to fill all
        // three slots.
        sViewsWithIds = null;
    }

    public ItemPlaybackSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Stores the speed, marks bit 1 dirty and fires property id 4, the same id that setVariable
     * accepts, before scheduling a rebind.
     */
    public void setSpeed(@Nullable org.sollador.android.util.exo.model.PlaybackSpeed speed) {
        this.mSpeed = speed;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public ItemPlaybackSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the selector view, slot 0 the root container and slot 2 the label. The base
        // constructor's parameter order, not the slot order, decides which field gets which view.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.selectorView.setTag(null);
        this.rootContainer.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 stands for a full rebind; like bit 1, it falls inside the 0x3 mask that
            // executeBindings checks.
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
        if (4 == variableId) {
            setSpeed((org.sollador.android.util.exo.model.PlaybackSpeed) variable);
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
        java.lang.String speedName = null;
        boolean speedIsSelected = false;
        android.graphics.drawable.Drawable labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus = null;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.sollador.android.util.exo.model.PlaybackSpeed speed = mSpeed;
        // With speed null, the name stays null and selected stays false, so the label text is
        // cleared and the unselected drawable applies.
        if ((dirtyFlags & 0x3L) != 0) {


            if (speed != null) {
                speedName = speed.getName();
                speedIsSelected = speed.getSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (speedIsSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Resolves a fresh drawable from selectorView's context on every rebind. A selected
            // speed gets the white focused shape; otherwise error_radio_button_focus is used.
            if(speedIsSelected)  {
                labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus = AppCompatResources.getDrawable(selectorView.getContext(), R.drawable.bg_corner_24_stroke_white_solid_white_focused);
            } else {
                labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus = AppCompatResources.getDrawable(selectorView.getContext(), R.drawable.error_radio_button_focus);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectorView, labelViewIsSelectedLabelViewAndroidDrawableRadioButtonSelectAndroidDrawableErrorRadioButtonFocus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, speedName);
        }
    }

    /**
     * Starts with all bits set. Because it is a field initialiser, it runs after the superclass
     * constructor returns and before the constructor's invalidateAll, which then sets it to 2.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a subtitle option row to a Subtitle: its name becomes the title text and its selected
 * state picks one of two background drawables. setSubtitle, or setVariable with id 4, stores the
 * object, sets bit 0x1 and schedules a rebind. executeBindings takes and clears the bits under the
 * lock and updates both views when bit 0x1 or the full-invalidation bit 0x2 is set. A null
 * subtitle gives a null name and the unselected background.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quaretia.app.tv.R;

import org.sollador.android.util.exo.model.Subtitle;

public class SubtitleItemBinding extends SubtitleBaseBinding {

    @Nullable
    public static final IncludedLayouts includes = null;

    @Nullable
    public static final SparseIntArray viewsWithIds = null;

    public long mDirtyFlags = -1L;

    // constructor
    public SubtitleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found from layout tags since there is no id table: the container in 0,
        // the background in 1 and the title in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    public SubtitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[2]);
        // All three views carried binding tags, so each tag is cleared once mapping is done.
        this.backgroundView.setTag(null);
        this.container.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces a full rebind, which also runs before any subtitle has been set.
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
        // Only id 4 is accepted; any other id returns false.
        if (4 == variableId) {
            setSubtitle((Subtitle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSubtitle(@Nullable Subtitle Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            // OR-ing in 0x1 keeps a pending 0x2 invalidation instead of overwriting it.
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
        // Taking and clearing the bits under the lock lets a setSubtitle during this pass set a
        // new bit and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean subtitleIsSelected = false;
        java.lang.String subtitleName = null;
        Subtitle subtitle = mSubtitle;
        Drawable subtitleIsSelectedBackgroundViewContextViewsCompatGetDrawableBackgroundViewContextContextCompatDrawableBgCornerStrokeWhiteSolidWhiteBackgroundViewContextViewsCompatGetDrawableBackgroundViewContextContextCompatDrawableErrorRadioButtonFocus = null;

        // Mask 0x3: after invalidateAll with no subtitle set the flags are 0x2, so the block runs
        // with the name null and selected false.
        if ((dirtyFlags & 0x3L) != 0) {


            if (subtitle != null) {
                // read subtitle.name
                subtitleName = subtitle.getName();
                // read subtitle.selected
                subtitleIsSelected = subtitle.getSelected();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (subtitleIsSelected) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // The drawable is loaded from the background view's context on each pass that runs
            // this block: the focused white rounded drawable when selected, otherwise
            // error_radio_button_focus.
            subtitleIsSelectedBackgroundViewContextViewsCompatGetDrawableBackgroundViewContextContextCompatDrawableBgCornerStrokeWhiteSolidWhiteBackgroundViewContextViewsCompatGetDrawableBackgroundViewContextContextCompatDrawableErrorRadioButtonFocus = ((subtitleIsSelected) ? (AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.bg_corner_24_stroke_white_solid_white_focused)) : (AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.error_radio_button_focus)));
        }
        if ((dirtyFlags & 0x3L) != 0) {


            // Both views are updated together under the same mask; TextViewBindingAdapter.setText
            // skips the update when the new text equals the text already shown.
            ViewBindingAdapter.setBackground(this.backgroundView, subtitleIsSelectedBackgroundViewContextViewsCompatGetDrawableBackgroundViewContextContextCompatDrawableBgCornerStrokeWhiteSolidWhiteBackgroundViewContextViewsCompatGetDrawableBackgroundViewContextContextCompatDrawableErrorRadioButtonFocus);
            TextViewBindingAdapter.setText(this.titleText, subtitleName);
        }
    }
}

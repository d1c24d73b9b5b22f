/*
 * Shows one SubtitleColor: its name goes into the text view and its selected state chooses the
 * background drawable. setSubtitleColor, or setVariable with id 4, stores the model and sets dirty
 * bit 1, while invalidateAll sets bit 2. executeBindings applies both views whenever either bit is
 * set, then clears the flags. With sViewsWithIds null, mapBindings fills all three slots without
 * an id map.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

import org.sollador.android.util.exo.model.SubtitleColor;

public class SubtitleColorBindingImpl extends SubtitleColorBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 1 means the model changed and bit 2 means everything is invalid; starting at -1 sets both.
   */
  public long mDirtyFlags = -1L;

  public SubtitleColorBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SubtitleColorBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[2]
        );
    // Clears each view's tag; the root then gets this binding through setRootTag.
    this.backgroundView.setTag(null);
    this.rootLayout.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Uses bit 2 rather than bit 1, so a full invalidation is kept apart from a model change,
        // though executeBindings treats both the same through mask 3.
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only id 4 is accepted; any other id returns false and leaves the model untouched. A value
    // that is not a SubtitleColor makes the cast throw.
    if (4 == variableId) {
      setSubtitleColor((SubtitleColor) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSubtitleColor(@Nullable SubtitleColor subtitleColor) {
    // Stores the model before setting bit 1, so the rebind that follows reads the new value.
    this.mSubtitleColor = subtitleColor;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Notifies listeners of property 4, then schedules executeBindings.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Copies and clears the flags under the lock, so a change made during binding sets them again
    // and triggers another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitleColorName = null;
    org.sollador.android.util.exo.model.SubtitleColor subtitleColor = mSubtitleColor;
    android.graphics.drawable.Drawable subtitleBgTintDrawable = null;
    boolean subtitleColorIsSelected = false;

    // Flags of 1 (model set) or 2 (invalidated) give 1 & 3 = 1 and 2 & 3 = 2, both nonzero, so
    // either case recomputes; flags of 0 skip every view update.
    if ((dirtyFlags & 3L) != 0) {
      // A null model leaves the name null and selected false, so the text is cleared and the
      // unselected error radio drawable is used.
      if (subtitleColor != null) {
        // read subtitleColor.name
        subtitleColorName = subtitleColor.getName();
        // read subtitleColor.selected
        subtitleColorIsSelected = subtitleColor.getSelected();
      }
        if((dirtyFlags & 3L) != 0) {
            if(subtitleColorIsSelected) {
                    dirtyFlags |= 8L;
            }
            else {
                    dirtyFlags |= 4L;
            }
        }


        // selected colors get the white focused background, others the error radio background
        subtitleBgTintDrawable = subtitleColorIsSelected
            ? androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.bg_corner_24_stroke_white_solid_white_focused)
            : androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.error_radio_button_focus);
    }
    // Both views update together from the values computed above; the drawable was loaded with the
    // background view's context.
    if ((dirtyFlags & 3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, subtitleBgTintDrawable);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleColorName);
    }
  }
}

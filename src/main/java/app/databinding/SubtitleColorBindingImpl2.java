/*
 * Binds one SubtitleColor to a row: its name goes into the title text, and its selected state
 * picks the background drawable. setSubtitleColor, or setVariable with id 4, stores the value,
 * sets a dirty bit and requests a rebind. executeBindings then copies and clears the flags under
 * the lock, and updates both views when either dirty bit is set.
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

public class SubtitleColorBindingImpl2 extends NextVideoItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public SubtitleColorBindingImpl2(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public SubtitleColorBindingImpl2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the background view, slot 0 the root container and slot 2 the title, so the root
    // also fills the container field.
    super(bindingComponent, root, 0, (View) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[2]
        );
    this.backgroundView.setTag(null);
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 means rebind everything and bit 1 means a new subtitle color; executeBindings
        // tests both with mask 3. After construction the flags are 2, so the first pass runs with
        // a null color: the text is null and the unselected drawable is shown.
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
    // 4 is the variable id for the subtitle color; any other id leaves the binding untouched and
    // returns false.
    if (4 == variableId) {
      setSubtitleColor((SubtitleColor) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSubtitleColor(@Nullable SubtitleColor subtitleColor) {
    this.mSubtitleColor = subtitleColor;
    synchronized(this) {
      // OR-ing in bit 1 keeps a pending full invalidate (bit 2) instead of overwriting it.
      mDirtyFlags |= 1L;
    }
    // Observers of property 4 are told of the change before the rebind is scheduled.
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
      // The flags are copied and cleared in one locked step, so a setter that runs during this
      // pass sets a fresh bit and gets its own rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String subtitleColorName = null;
    org.sollador.android.util.exo.model.SubtitleColor subtitleColor = mSubtitleColor;
    android.graphics.drawable.Drawable subtitleBgTintDrawable = null;
    boolean subtitleColorIsSelected = false;

    if ((dirtyFlags & 3L) != 0) {
      // A null color leaves the name null and selected false, so the title is cleared and the
      // unselected drawable is shown.
      if (subtitleColor != null) {
        subtitleColorName = subtitleColor.getName();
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


        // Selected picks bg_corner_24_stroke_white_solid_white_focused, otherwise
        // error_radio_button_focus; both load through AppCompatResources with the background
        // view's context.
        subtitleBgTintDrawable = subtitleColorIsSelected
            ? androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.bg_corner_24_stroke_white_solid_white_focused)
            : androidx.appcompat.content.res.AppCompatResources.getDrawable(backgroundView.getContext(), R.drawable.error_radio_button_focus);
    }
    // The views are written only when a bit in mask 3 is set, so a pass with no change leaves them
    // as they are.
    if ((dirtyFlags & 3L) != 0) {
      androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.backgroundView, subtitleBgTintDrawable);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitleColorName);
    }
  }
}

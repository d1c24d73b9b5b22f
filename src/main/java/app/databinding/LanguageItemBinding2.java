/*
 * Binds a Language to a language list item by swapping the divider view's background according to
 * whether the language is selected. setLanguage stores the language, sets dirty bit 0x1, notifies
 * property 4 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock. When either bit is set, it reads isSelected and applies the
 * matching drawable.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

import org.sollador.android.util.exo.model.Language;

public class LanguageItemBinding2 extends LanguageItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Only the text view is found by id, in slot 2. The root (slot 0) and divider (slot 1) are
        // located by layout tags, so the array passed to mapBindings has 3 slots.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_name, 2);
    }
    public long dirtyFlags = -1L;
    public LanguageItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    public LanguageItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        // Clears the tags mapBindings used to find the divider and the root. setRootTag then
        // attaches this binding to the root.
        this.divider.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1L. hasPendingBindings stays true until executeBindings
                // zeroes the flags.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 4, the id setLanguage passes to notifyPropertyChanged. Another
        // id returns false, and an object that is not a Language fails the cast.
        if (4 == variableId) {
            setLanguage((Language) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLanguage(@Nullable Language Language) {
        // Stored before the bit is set, so the requested pass reads the new language. Null is
        // allowed and binds as not selected.
        this.mLanguage = Language;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. Changing isSelected on the same Language object does
        // not redraw until setLanguage or invalidateAll is called.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setLanguage made during this pass leaves its
        // bit set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable dividerGetContextDividerHandleAppCompatResourcesGetDrawableDividerGetContextLanguageGetIsSelectedDR1DR2 = null;

        Language Language = this.mLanguage;
        boolean languageIsSelected = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null language leaves languageIsSelected false and so gets the unselected
                // drawable.
                if (Language != null) {
                    // read Language.isSelected
                    languageIsSelected = Language.getSelected();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(languageIsSelected) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


            // selected languages get the white focused background, the others the radio button one
            dividerGetContextDividerHandleAppCompatResourcesGetDrawableDividerGetContextLanguageGetIsSelectedDR1DR2 = AppCompatResources.getDrawable(divider.getContext(), languageIsSelected ? R.drawable.bg_corner_24_stroke_white_solid_white_focused : R.drawable.error_radio_button_focus);
        }
        // The drawable was loaded with the divider's context and is set as its background here.
        // With neither bit set, the divider keeps its current background.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, dividerGetContextDividerHandleAppCompatResourcesGetDrawableDividerGetContextLanguageGetIsSelectedDR1DR2);
        }
    }

}

/*
 * Binds the next-episode layout to its views; it declares no binding variables. The first
 * constructor lets mapBindings collect the root and six views with ids into a seven-slot array.
 * The second casts those slots into the base class's fields and marks the binding dirty. The only
 * state is mDirtyFlags, always read and written under the instance lock: invalidateAll sets it and
 * asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class NextEpisodeBinding extends DetailItemBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is not listed here
        // because it holds the root view.
        sViewsWithIds.put(R.id.textView, 1);
        sViewsWithIds.put(R.id.next_episode_focus_view, 2);
        sViewsWithIds.put(R.id.next_episode_image, 3);
        sViewsWithIds.put(R.id.next_episode_season, 4);
        sViewsWithIds.put(R.id.next_episode_episode, 5);
        sViewsWithIds.put(R.id.next_episode_name, 6);
    }
    /**
     * Starts at -1, which is nonzero, so the binding counts as pending even before the
     * constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public NextEpisodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NextEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 5 (next_episode_episode) is passed first and slot 0 is passed fifth.
        super(bindingComponent, root, 0
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
        );
        // Clears the tag on the container view, then setRootTag stores this binding on root so
        // DataBindingUtil.getBinding(root) can find it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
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
            mDirtyFlags = 1;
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
        return variableSet;
    }
}

/*
 * Holds the root layout and the four episode views (image, title, time and dubbed text) with no
 * bound variables, so a rebind only clears its dirty flag. The constructor has mapBindings find
 * the views through the id-to-slot table and passes them to ContentInfoBaseBinding. It then tags
 * the root and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

/**
 * Binding of item_series_episode.
 */
public class ItemSeriesEpisodeBinding extends ContentInfoBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each id maps to its slot in the array that mapBindings fills; slot 0 is the root, so these
    // ids take 1 to 4.
    sViewsWithIds.put(R.id.img_episode, 1);
    sViewsWithIds.put(R.id.txt_episode_title, 2);
    sViewsWithIds.put(R.id.txt_episode_time, 3);
    sViewsWithIds.put(R.id.txt_episode_dubbed, 4);
  }

  public long mDirtyFlags = -1L;

  public ItemSeriesEpisodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 is the slot count: the root plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public ItemSeriesEpisodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go to the base constructor in its parameter order, not in slot order: title 2, image
    // 1, time 3, root 0, dubbed 4. A swapped index puts the wrong view in a field or makes the
    // cast fail.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 1 is the only bit this binding uses. It is written under the instance lock, so it
        // cannot race the clear in executeBindings.
        mDirtyFlags = 1L;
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no variables or expressions here, so a rebind only marks the flags clean, which
      // makes hasPendingBindings false.
      mDirtyFlags = 0;
    }
  }
}

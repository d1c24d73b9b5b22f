/*
 * Builds a DeviceItemBinding by mapping the row's root and five identified views into numbered
 * slots. A single dirty flag only records whether a rebind is pending, and no variable or observed
 * field feeds into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class DeviceItemBindingImpl extends DeviceItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each id maps to a slot in the array that mapBindings fills. Slot 0 is kept for the root, so
    // the five ids take slots 1 to 5 and the array size passed below is 6.
    sViewsWithIds.put(R.id.tv_device_x, 1);
    sViewsWithIds.put(R.id.tv_ip_x, 2);
    sViewsWithIds.put(R.id.tv_date_x, 3);
    sViewsWithIds.put(R.id.btn_logout, 4);
    sViewsWithIds.put(R.id.divider, 5);
  }

  /**
   * Starts nonzero, so the binding reads as pending until the first executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public DeviceItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public DeviceItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from field order: logoutButton comes from slot 4 (btn_logout) and
    // rootLayout from slot 0, the root.
    super(bindingComponent, root, 0, (TextView) bindings[4]
        , (View) bindings[5]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the root's tag, then setRootTag stores this binding on the root so it can be looked
    // up from the view later.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag is read and written under this object's lock, because a rebind request and
    // executeBindings may run on different threads.
    synchronized(this) {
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

  /**
   * Returns true for any variable id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  /**
   * Only clears the flag; there are no values to push into the views.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

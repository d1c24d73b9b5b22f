/*
 * Locates the root and two identified views of the error radio layout in a three-slot array and
 * wires them into ErrorRadioBinding. Its single dirty flag only records whether a rebind is
 * pending, and nothing is bound to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ErrorRadioBindingImpl extends ErrorRadioBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.error_txt, 1);
    // The radio id comes from the AppCompat library's R class rather than the app's, so the layout
    // uses that id for slot 2.
    sViewsWithIds.put(androidx.appcompat.R.id.radio, 2);
  }

  public long mDirtyFlags = -1L;

  public ErrorRadioBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ErrorRadioBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0 is the root LinearLayout, slot 1 is error_txt and slot 2 is the radio view; if the
    // layout changes a view's type, its cast throws.
    super(bindingComponent, root, 0, (LinearLayout) bindings[0]
        , (TextView) bindings[1]
        , (View) bindings[2]
        );
    // Drops the root's tag before setRootTag attaches this binding to it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this lock: it
    // is set to 1 here and cleared to 0 on execution.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

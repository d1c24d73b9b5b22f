/*
 * Binds the two-button dialog. mapBindings fills six slots, with the root CardView in slot 0 and
 * five id'd views after it; the root goes to mboundView0 and the rest go to TwoButtonBinding. No
 * variable exists, so setVariable returns true for any id, onFieldChange returns false and
 * executeBindings clears the dirty flag without touching a view. invalidateAll sets that flag and
 * asks for a rebind, and hasPendingBindings stays true until then.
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
 * Binding of new_dialog_fragment: firstButton is btn_no, secondButton btn_ok, firstText txt_body, secondText txt_title.
 */
public class DialogBindingImpl extends TwoButtonBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.dialog_header, 1);
    sViewsWithIds.put(R.id.txt_title, 2);
    sViewsWithIds.put(R.id.txt_body, 3);
    sViewsWithIds.put(R.id.btn_ok, 4);
    sViewsWithIds.put(R.id.btn_no, 5);
  }

  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;

  public long mDirtyFlags = -1L;

  public DialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public DialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order differs from the slots: btn_no (5) comes before btn_ok (4), then the header (1),
    // then txt_body (3) before txt_title (2).
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // The base call gets no slot-0 view, so the root is kept here; its tag is cleared before
    // setRootTag ties the root to this binding.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    return true;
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

/*
 * Binds a verification dialog layout with no data variables. The id table maps title, message,
 * input layout, edit text, two buttons and a resend text to slots, the constructor passes them to
 * EditDialogBinding, and the CardView root is kept here in mboundView0. executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class DialogVerifyBinding extends EditDialogBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slot 0 is the root; ids fill slots 1 to 7, which the constructor reads back in the base
    // class's argument order, starting with btn_no from slot 6 and ending with txt_title from slot
    // 1.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.txt_title, 1);
    viewsWithIds.put(R.id.txt_message, 2);
    viewsWithIds.put(R.id.input, 3);
    viewsWithIds.put(R.id.edt, 4);
    viewsWithIds.put(R.id.btn_ok, 5);
    viewsWithIds.put(R.id.btn_no, 6);
    viewsWithIds.put(R.id.txt_resend, 7);
  }

  // views
  @NonNull
  public final androidx.cardview.widget.CardView mboundView0;

  // dirty flag
  public  long dirtyFlags = -1L;

  // constructor
  public DialogVerifyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  public DialogVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.button.MaterialButton) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        );
    // The root CardView is not a base-class field, so this class keeps its own reference and
    // clears its layout tag before setRootTag attaches the binding.
    this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the initial -1 with 0x1 keeps hasPendingBindings true until executeBindings
        // runs.
        dirtyFlags = 0x1L;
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

  /**
   * Returns true for any id and stores nothing; executeBindings has no variables to read.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // unused
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

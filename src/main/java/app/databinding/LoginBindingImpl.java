/*
 * Holds the login screen's views as final fields: the phone text, the keyboard list, and the
 * delete and submit buttons. It has no bound variables. The constructor has mapBindings fill five
 * slots, casts each slot into its field, attaches itself to the root and marks itself dirty. Every
 * later rebind only clears the dirty flag.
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
 * Binding of fragment_login: the typed phone, the on-screen keyboard, delete and submit.
 */
public class LoginBindingImpl extends ViewDataBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers for mapBindings; slot 0 is reserved for the root view.
    sViewsWithIds.put(R.id.login_phone, 1);
    sViewsWithIds.put(R.id.login_keyboard_rv, 2);
    sViewsWithIds.put(R.id.login_delete, 3);
    sViewsWithIds.put(R.id.login_submit, 4);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  public final android.widget.TextView phoneText;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView keyboardRv;

  @NonNull
  public final android.widget.TextView deleteButton;

  @NonNull
  public final android.widget.TextView submitButton;

  public long mDirtyFlags = -1L;

  public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag; setRootTag below then attaches this binding to the root.
    this.mboundView0.setTag(null);
    this.phoneText = (android.widget.TextView) bindings[1];
    this.keyboardRv = (androidx.recyclerview.widget.RecyclerView) bindings[2];
    this.deleteButton = (android.widget.TextView) bindings[3];
    this.submitButton = (android.widget.TextView) bindings[4];
    setRootTag(root);
    // Leaves the binding dirty with a rebind requested, so hasPendingBindings is true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the instance lock, the same lock that hasPendingBindings and
        // executeBindings take, so a concurrent check sees either the old value or the new one.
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
    // Returns true for any id and stores nothing; no code here reads a variable.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing the flags to 0 is all a rebind does, as no view here takes a bound value.
      mDirtyFlags = 0;
    }
  }
}

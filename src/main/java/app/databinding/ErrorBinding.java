/*
 * Binds an error layout with a title, a description and a retry button. mapBindings fills four
 * slots and the constructor casts them into the fields of ActionButtonBaseBinding. The invalidate,
 * execute and pending-check methods only set, clear and test a single flag, because no variable or
 * observable is bound.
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
import com.google.android.material.button.MaterialButton;

public class ErrorBinding extends ActionButtonBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.txt_error_title, 1);
		sViewsWithIds.put(R.id.txt_error_desc, 2);
		sViewsWithIds.put(R.id.btn_retry, 3);
	}

	public ErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	public ErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots go to the base constructor in the order 3, 0, 2, 1: retry button, root
		// ConstraintLayout, description text and title text, following the id map above.
		super(bindingComponent, root, 0, (MaterialButton) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[2],
				(TextView) bindings[1]);
		// Clears the inherited contentLayout's tag before setRootTag stores this binding on the
		// root.
		this.contentLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1;
		}
		requestRebind();
	}

	/**
	 * Returns true for any id without storing the value.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

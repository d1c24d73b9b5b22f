/*
 * Binds the confirmation dialog layout. The two-argument constructor has mapBindings fill a
 * six-slot array, with the root CardView in slot 0 and the five id'd views in slots 1 to 5. The
 * second constructor casts those slots into the base fields and rootCard. The dirty-flag methods
 * go through one empty rebind per invalidation, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;
import com.google.android.material.button.MaterialButton;

public class DialogConfirmBinding extends DialogConfirmBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	public final CardView rootCard;
	/**
	 * Starts at -1 so the binding is pending from creation; invalidateAll then sets it to 1 and
	 * executeBindings clears it to 0.
	 */
	public long dirtyFlags = -1;

	static {
		// The constructor depends on these slots: btn_no at 5 becomes btnNo, btn_ok at 4 becomes
		// btnOk, and the title and body come from slots 2 and 3.
		sViewsWithIds.put(R.id.img_dialog_icon, 1);
		sViewsWithIds.put(R.id.txt_title, 2);
		sViewsWithIds.put(R.id.txt_body, 3);
		sViewsWithIds.put(R.id.btn_ok, 4);
		sViewsWithIds.put(R.id.btn_no, 5);
	}

	public DialogConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	public DialogConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (MaterialButton) bindings[5], (MaterialButton) bindings[4], (ImageView) bindings[1],
				(TextView) bindings[3], (TextView) bindings[2]);
		this.rootCard = (CardView) bindings[0];
		// Clears the tag mapBindings used to recognise the root, after which setRootTag stores
		// this binding on the root view.
		this.rootCard.setTag(null);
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

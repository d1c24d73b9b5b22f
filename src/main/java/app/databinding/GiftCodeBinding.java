/*
 * Binds the gift-code layout. mapBindings gathers the root and fourteen id'd views into a
 * fifteen-slot array, and the second constructor casts them and passes them to
 * GiftCodeBaseBinding. Only the root ConstraintLayout is kept as a field here. The dirty-flag
 * methods go through one empty rebind per invalidation, since no variable or observable is bound.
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

public class GiftCodeBinding extends GiftCodeBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	public final ConstraintLayout rootLayout;
	public long dirtyFlags = -1;

	static {
		// Slot numbers are not in name order: input 7 sits at 9, view5 at 8 and view4 at 10. The
		// constructor's casts depend on this exact mapping.
		sViewsWithIds.put(R.id.gift_code_input_num1, 1);
		sViewsWithIds.put(R.id.view3, 2);
		sViewsWithIds.put(R.id.gift_code_input_num2, 3);
		sViewsWithIds.put(R.id.gift_code_input_num3, 4);
		sViewsWithIds.put(R.id.gift_code_input_num4, 5);
		sViewsWithIds.put(R.id.gift_code_input_num5, 6);
		sViewsWithIds.put(R.id.gift_code_input_num6, 7);
		sViewsWithIds.put(R.id.view5, 8);
		sViewsWithIds.put(R.id.gift_code_input_num7, 9);
		sViewsWithIds.put(R.id.view4, 10);
		sViewsWithIds.put(R.id.gift_code_input_num8, 11);
		sViewsWithIds.put(R.id.view6, 12);
		sViewsWithIds.put(R.id.gift_code_input_num9, 13);
		sViewsWithIds.put(R.id.view7, 14);
	}

	public GiftCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The count 15 is slot 0 for the root plus the fourteen ids mapped above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	public GiftCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Inputs 1 to 9 are taken from slots 1, 3, 4, 5, 6, 7, 9, 11 and 13 in that order. The
		// five views come from slots 2, 10, 8, 12 and 14 as view3 to view7.
		super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5],
				(TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13],
				(View) bindings[2], (View) bindings[10], (View) bindings[8], (View) bindings[12], (View) bindings[14]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag that mapBindings used to recognise it; setRootTag then records
		// this binding there.
		this.rootLayout.setTag(null);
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

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

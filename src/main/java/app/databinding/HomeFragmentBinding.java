/*
 * Binds the home fragment layout, whose root includes the item_home_background_detail layout as a
 * child binding and holds an rv_home RecyclerView. Construction maps three slots and registers the
 * included binding as contained. From then on, invalidation, execution, pending checks and the
 * lifecycle owner all pass down to the child as well. Bit 0x2 marks this binding dirty, and bit
 * 0x1 is set when the child reports a change through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public class HomeFragmentBinding extends ListContainerBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	@Nullable
	public static final SparseIntArray sViewsWithIds;

	static {
		// IncludedLayouts(3) matches the three-slot array: the include hangs off the view in slot
		// 0 and its binding lands in slot 1, while rv_home takes slot 2.
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[]{"item_home_background_detail"}, new int[]{1}, new int[]{R.layout.item_home_background_detail});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rv_home, 2);
	}

	public long dirtyFlags = -1;

	public HomeFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	public HomeFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// localFieldCount 1 reserves observed-field index 0, which onFieldChange dispatches to the
		// included binding.
		super(bindingComponent, root, 1, (IncludedHeaderBinding) bindings[1], (RelativeLayout) bindings[0], (RecyclerView) bindings[2]);
		// Makes this the containing binding of the included one, so the child's rebind requests
		// are routed through this binding.
		setContainedBinding(this.includedLayout);
		this.containerLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	public void executeBindings() {
		synchronized (this) {
			dirtyFlags = 0;
		}
		// Runs the child's pending bindings after clearing this binding's flags; without this step
		// the included layout would not update.
		ViewDataBinding.executeBindingsOn(this.includedLayout);
	}

	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// A clean parent still reports pending work while the child has unexecuted changes.
		if (this.includedLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	public void invalidateAll() {
		synchronized (this) {
			// Example: construction leaves dirtyFlags at 2; a child change then ORs in 0x1 to give
			// 3, and executeBindings brings it back to 0.
			dirtyFlags = 2;
		}
		this.includedLayout.invalidateAll();
		requestRebind();
	}

	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeBackgroundDetail((IncludedHeaderBinding) object, fieldId);
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Passes the owner on so that LiveData used by the included layout follows the same
		// lifecycle.
		this.includedLayout.setLifecycleOwner(lifecycleOwner);
	}

	// Field id 0 marks a change of the whole included binding
	public final boolean onChangeBackgroundDetail(IncludedHeaderBinding BackgroundDetail, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
}

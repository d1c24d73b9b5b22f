/*
 * Binds a home "show more" row. mapBindings fills five slots with the root ConstraintLayout and
 * the parent layout, title, progress bar and RecyclerView. The second constructor passes four of
 * them to FirstPageSliderItemBinding and keeps the root as rootLayout. The dirty-flag methods set,
 * clear and test one flag, since nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public class ItemHomeShowMoreBinding extends FirstPageSliderItemBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	@NonNull
	public final ConstraintLayout rootLayout;
	/**
	 * Starts at -1 so the binding is pending from creation; invalidateAll sets 1 and
	 * executeBindings clears it to 0.
	 */
	public long dirtyFlags = -1;

	static {
		sViewsWithIds.put(R.id.item_home_show_more_parent, 1);
		sViewsWithIds.put(R.id.txt_title, 2);
		sViewsWithIds.put(R.id.progress_bar, 3);
		sViewsWithIds.put(R.id.rv_content_child, 4);
	}

	public ItemHomeShowMoreBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	public ItemHomeShowMoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Passes slots in the order 1, 3, 4, 2 (parent layout, progress bar, child RecyclerView,
		// title), matching the id map above.
		super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ProgressBar) bindings[3], (RecyclerView) bindings[4], (TextView) bindings[2]);
		this.rootLayout = (ConstraintLayout) bindings[0];
		// Clears the root's tag read by mapBindings; setRootTag then records this binding on the
		// root view.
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

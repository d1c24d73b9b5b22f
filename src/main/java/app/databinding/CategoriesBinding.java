/*
 * Binds the categories layout. The two-argument constructor has mapBindings collect the root and
 * three id'd views into a four-slot array, and the three-argument constructor casts those slots
 * into the base fields. The dirty-flag methods run the rebind cycle even though no variable or
 * observable is bound, so executeBindings only clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public class CategoriesBinding extends CategoriesBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	/**
	 * Starts at -1, with all bits set, so the binding counts as pending until the first
	 * executeBindings.
	 */
	public long dirtyFlags = -1;

	static {
		// The casts below depend on these slots: series is read from 1, movies from 2 and the
		// RecyclerView from 3, with slot 0 left for the root.
		sViewsWithIds.put(R.id.series, 1);
		sViewsWithIds.put(R.id.movies, 2);
		sViewsWithIds.put(R.id.rv_categories, 3);
	}

	public CategoriesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	public CategoriesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (TextView) bindings[2], (ConstraintLayout) bindings[0], (RecyclerView) bindings[3],
				(TextView) bindings[1]);
		// Clears the tag mapBindings used to recognise the root, before setRootTag stores this
		// binding on it.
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
	 * Accepts any variable id and ignores the value.
	 */
	public boolean setVariable(int variableId, @Nullable Object variable) {
		return true;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}

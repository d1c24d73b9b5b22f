/*
 * Binds a profile content item. mapBindings fills seven slots with the root ConstraintLayout and
 * six id'd views, and the second constructor hands all seven to MediaItemBaseBinding. The
 * dirty-flag methods go through one empty rebind per invalidation, because no variable or
 * observable is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ItemProfileContentBinding extends MediaItemBaseBinding {

	@Nullable
	public static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();
	public long dirtyFlags = -1;

	static {
		// Slot order matters to the casts below: content_img at 1 is cast to ShapeableImageView,
		// content_img_view at 2 to a plain View, and content_lock at 5 to FrameLayout. These ids
		// must therefore sit on views of those types.
		sViewsWithIds.put(R.id.content_img, 1);
		sViewsWithIds.put(R.id.content_img_view, 2);
		sViewsWithIds.put(R.id.cast_name, 3);
		sViewsWithIds.put(R.id.content_title, 4);
		sViewsWithIds.put(R.id.content_lock, 5);
		sViewsWithIds.put(R.id.content_dubbed, 6);
	}

	public ItemProfileContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	public ItemProfileContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base constructor receives slots 3, 6, 1, 2, 5, 4, 0: cast name, dubbed image, image,
		// image view, lock, title and root.
		super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[6], (ShapeableImageView) bindings[1],
				(View) bindings[2], (FrameLayout) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[0]);
		// Clears the inherited itemLayout's tag before setRootTag stores this binding on the root.
		this.itemLayout.setTag(null);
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

/*
 * Holds typed references to a profile content item's dubbed image, shaped image, lock view, title
 * and root layout. It also offers static inflate helpers that create the item_profile_content
 * layout and return it as this type. The one-argument inflate supplies the default binding
 * component and defers to the two-argument form, which calls ViewDataBinding.inflateInternal with
 * no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemProfileContentLayoutBinding extends ViewDataBinding {

	@NonNull
	public final ImageView contentDubbed;
	@NonNull
	public final ShapeableImageView contentImgView;
	@NonNull
	public final View contentLock;
	@NonNull
	public final TextView contentTitle;
	@NonNull
	public final ConstraintLayout rootLayout;

	public ItemProfileContentLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView contentDubbed,
									ShapeableImageView contentImgView, View contentLock, TextView contentTitle,
									ConstraintLayout rootLayout) {
		super(bindingComponent, root, localFieldCount);
		this.contentDubbed = contentDubbed;
		this.contentImgView = contentImgView;
		this.contentLock = contentLock;
		this.contentTitle = contentTitle;
		this.rootLayout = rootLayout;
	}

	@NonNull
	public static ItemProfileContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
		// DataBindingUtil.getDefaultComponent returns whatever component was set as the app-wide
		// default, which may be null.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static ItemProfileContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
														  @Nullable Object bindingComponent) {
		// With a null parent and attachToParent false, the root is created detached, and its
		// layout_ attributes are not resolved against a parent. The cast holds only if that
		// layout's binding class is this type.
		return (ItemProfileContentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_profile_content,
				null, false, bindingComponent);
	}
}

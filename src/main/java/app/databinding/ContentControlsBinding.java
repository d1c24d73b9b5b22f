/*
 * Keeps typed references to two ImageViews, icon and image, and a TextView from a controls layout;
 * ContentDetailBinding holds one instance as its controls field. The constructor only stores the
 * views after the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentControlsBinding extends ViewDataBinding {

	@NonNull
	public final ImageView icon;
	@NonNull
	public final ImageView image;
	@NonNull
	public final TextView text;

	public ContentControlsBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ImageView image,
						   TextView text) {
		super(bindingComponent, root, localFieldCount);
		this.icon = icon;
		this.image = image;
		this.text = text;
	}
}

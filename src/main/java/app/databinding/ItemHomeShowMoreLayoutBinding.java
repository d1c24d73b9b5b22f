/*
 * Holds typed references to a row's root ConstraintLayout, progress bar, child RecyclerView and
 * title text. A subclass maps the views and passes them in; the constructor forwards the
 * component, root and observed-field count to ViewDataBinding before storing them.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemHomeShowMoreLayoutBinding extends ViewDataBinding {

	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ProgressBar progressBar;
	@NonNull
	public final RecyclerView rvContentChild;
	@NonNull
	public final TextView txtTitle;

	public ItemHomeShowMoreLayoutBinding(Object bindingComponent, View root, int localFieldCount,
								  ConstraintLayout rootLayout, ProgressBar progressBar, RecyclerView rvContentChild, TextView txtTitle) {
		super(bindingComponent, root, localFieldCount);
		this.rootLayout = rootLayout;
		this.progressBar = progressBar;
		this.rvContentChild = rvContentChild;
		this.txtTitle = txtTitle;
	}
}

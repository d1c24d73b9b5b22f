/*
 * Stores typed references to a confirmation dialog's ok and no MaterialButtons, its icon, and its
 * title and body text views. A subclass maps the views and hands them to this constructor, which
 * forwards the component, root and field count to ViewDataBinding and keeps the rest.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogConfirmBaseBinding extends ViewDataBinding {

	@NonNull
	public final MaterialButton btnNo;
	@NonNull
	public final MaterialButton btnOk;
	@NonNull
	public final ImageView imgDialogIcon;
	@NonNull
	public final TextView txtBody;
	@NonNull
	public final TextView txtTitle;

	public DialogConfirmBaseBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnNo, MaterialButton btnOk,
							 ImageView imgDialogIcon, TextView txtBody, TextView txtTitle) {
		super(bindingComponent, root, localFieldCount);
		this.btnNo = btnNo;
		this.btnOk = btnOk;
		this.imgDialogIcon = imgDialogIcon;
		this.txtBody = txtBody;
		this.txtTitle = txtTitle;
	}
}

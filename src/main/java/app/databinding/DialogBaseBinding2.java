/*
 * Holds final references to a dialog's OK button, header layout, body text and title text.
 * Subclasses pass these views in positionally, and the constructor forwards the binding component,
 * root and observed-field count to ViewDataBinding before storing each one.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding2 extends ViewDataBinding {
    public DialogBaseBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnOk
            , ConstraintLayout header
            , TextView txtBody
            , TextView txtTitle
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.header = header;
        this.txtBody = txtBody;
        this.txtTitle = txtTitle;
    }
    @NonNull
    public final Button btnOk;
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final TextView txtBody;
    @NonNull
    public final TextView txtTitle;
}

/*
 * Keeps typed references to a dialog layout with a title, a message, and a positive and a negative
 * button inside a constraint root. It declares no bindable variable, so all text and click
 * handling on these views has to be set by whoever holds the binding. The constructor only
 * forwards the base arguments and stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DialogButtonsBinding extends ViewDataBinding {

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount
                , Button positiveButton
                , Button negativeButton
                , ConstraintLayout rootLayout
                , TextView titleView
                , TextView messageView
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.messageView = messageView;
    }

}

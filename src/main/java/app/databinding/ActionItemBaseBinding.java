/*
 * Holds typed references to the six views of an action item layout: a poster image, a second
 * image, a container, a title, an action button and a description. Lookups are not needed, because
 * the constructor first hands the binding component, root and observed-field count to
 * ViewDataBinding and then stores each view in a final field, fixed for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionItemBaseBinding extends ViewDataBinding {
    public ActionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imagePoster
            , ImageView imageView
            , ConstraintLayout container
            , TextView txtTitle
            , MaterialButton btnAction
            , TextView txtDesc
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imagePoster = imagePoster;
        this.imageView = imageView;
        this.container = container;
        this.txtTitle = txtTitle;
        this.btnAction = btnAction;
        this.txtDesc = txtDesc;
    }
    @NonNull
    public final ImageView imagePoster;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final MaterialButton btnAction;
    @NonNull
    public final TextView txtDesc;
}

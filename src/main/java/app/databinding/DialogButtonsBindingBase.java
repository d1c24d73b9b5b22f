/*
 * Holds the five views of a two-button dialog layout (ok and no buttons, header image, title and
 * body text) for subclasses to fill in. The constructor forwards the component, root and local
 * field count to ViewDataBinding, then stores each view in its same-named field. Both buttons
 * share a type, and so do both text views, so swapped arguments still compile.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class DialogButtonsBindingBase extends ViewDataBinding {
    @NonNull
    public final MaterialButton okButton;
    @NonNull
    public final MaterialButton noButton;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView bodyText;

    public DialogButtonsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton okButton, MaterialButton noButton, ImageView headerImage, TextView titleText,
        TextView bodyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.okButton = okButton;
        this.noButton = noButton;
        this.headerImage = headerImage;
        this.titleText = titleText;
        this.bodyText = bodyText;
    }
}

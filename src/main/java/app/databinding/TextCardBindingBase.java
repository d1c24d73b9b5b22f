/*
 * Holds the poster image, title text and root ConstraintLayout of a text card layout for a
 * subclass. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and stores each view in its same-named field, in the order given.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class TextCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ShapeableImageView posterImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public TextCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ShapeableImageView posterImage, TextView titleText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}

/*
 * Holds the views of a poster cell that adds a progress bar: a shaped poster image, an overlay
 * view, a title, an icon, a linear progress indicator and the constraint root. With no bindable
 * variable, every value is pushed into these views by the code that holds the binding. The
 * constructor passes the base arguments to ViewDataBinding and stores each view in its final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProgressItemBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView posterImage;

    @NonNull
    public final View overlayView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearProgressIndicator progressBar;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , ShapeableImageView posterImage
                , View overlayView
                , TextView titleView
                , ImageView iconView
                , LinearProgressIndicator progressBar
                , ConstraintLayout rootLayout
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.overlayView = overlayView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }

}

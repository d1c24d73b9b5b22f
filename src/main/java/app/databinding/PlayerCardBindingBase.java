/*
 * Holds the views of a player card layout for a subclass: cover image, poster, overlay, progress
 * frame, title and root ConstraintLayout. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores each view in its same-named field, in the order
 * given. No bindable variables are declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class PlayerCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final ShapeableImageView posterImage;
    @NonNull
    public final View overlayView;
    @NonNull
    public final FrameLayout progressFrame;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;

    public PlayerCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView coverImage, ShapeableImageView posterImage, View overlayView,
        FrameLayout progressFrame, TextView titleText, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = coverImage;
        this.posterImage = posterImage;
        this.overlayView = overlayView;
        this.progressFrame = progressFrame;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}

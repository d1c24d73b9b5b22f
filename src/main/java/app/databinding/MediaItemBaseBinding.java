/*
 * Holds final references to the views of a media item card: title and subtitle texts, a cover
 * image, a shaped content image, a focus view, a frame container and the item layout. A subclass
 * passes them in through the constructor. Its parameter order (title, cover, content image, focus,
 * frame, subtitle, item layout) differs from the field order, so each argument is matched by
 * position, not by field layout.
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

public abstract class MediaItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView coverImage;

    /**
     * Typed as plain View, so only the View API is available on it.
     */
    @NonNull
    public final View focusView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ShapeableImageView contentImg;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Every view is stored as given.
     */
    public MediaItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                TextView titleText, ImageView coverImage,
                                ShapeableImageView contentImg, View focusView,
                                FrameLayout frameContainer, TextView subtitleText,
                                ConstraintLayout itemLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.contentImg = contentImg;
        this.focusView = focusView;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
        this.itemLayout = itemLayout;
    }
}

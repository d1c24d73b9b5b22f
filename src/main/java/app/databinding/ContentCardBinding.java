/*
 * Holds direct references to the views of a content card (poster, thumbnail and cover images, an
 * overlay, a progress container, a title and the root) and a bindable Content variable. The
 * abstract class only stores what its constructor receives. A subclass finds the views and passes
 * them in, and any writing of mContent into the views is left to that subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import org.sollador.android.model.response.content.Content;

public abstract class ContentCardBinding extends ViewDataBinding {

    public final @NonNull ShapeableImageView posterImage;

    public final @NonNull ShapeableImageView thumbnailImage;

    public final @NonNull ShapeableImageView coverImage;

    public final @NonNull View overlay;

    public final @NonNull FrameLayout progressContainer;

    public final @NonNull TextView titleText;

    public final @NonNull ConstraintLayout rootLayout;

    @Bindable
    public Content mContent;

    public ContentCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShapeableImageView posterImage, ShapeableImageView thumbnailImage
            , ShapeableImageView coverImage, View overlay, FrameLayout progressContainer, TextView titleText
            , ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.overlay = overlay;
        this.progressContainer = progressContainer;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}

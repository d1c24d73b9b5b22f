/*
 * Holds the views of a content item cell (a shaped poster image, an overlay view, an icon, a title
 * and the constraint root) together with the Content object bound to it. The views are fixed at
 * construction, while mContent is the one mutable piece of state a subclass reads when it
 * refreshes the cell.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import org.sollador.android.model.response.content.Content;

public abstract class ContentItemBinding4 extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView posterImage;

    @NonNull
    public final View overlayView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @Bindable
    public Content mContent;

    public ContentItemBinding4(Object _bindingComponent, View _root, int _localFieldCount
                , ShapeableImageView posterImage
                , View overlayView
                , ImageView iconView
                , TextView titleView
                , ConstraintLayout rootLayout
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
        this.overlayView = overlayView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.rootLayout = rootLayout;
    }

}

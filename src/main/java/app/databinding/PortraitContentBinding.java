/*
 * Abstract binding for a portrait content tile: it holds typed references to three images, a lock
 * overlay, a dubbed badge, a title and the root, plus the bindable Content that subclasses set
 * through setContent. The static inflate methods inflate R.layout.item_home_page_portraite_view
 * with no parent and let ViewDataBinding create the concrete binding for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;
import com.google.android.material.imageview.ShapeableImageView;

import org.sollador.android.model.response.content.Content;

public abstract class PortraitContentBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView contentImg;

    @NonNull
    public final ShapeableImageView contentCover;

    @NonNull
    public final ShapeableImageView contentPoster;

    @NonNull
    public final FrameLayout lockOverlay;

    @NonNull
    public final ImageView dubbedBadge;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout parentChildView;

    /**
     * Backing field for getContent; subclasses assign it in setContent.
     */
    @Bindable
    public Content mContent;

    public PortraitContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     ShapeableImageView contentImg, ShapeableImageView contentCover,
                                     ShapeableImageView contentPoster, FrameLayout lockOverlay,
                                     ImageView dubbedBadge, TextView titleText,
                                     ConstraintLayout parentChildView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentImg = contentImg;
        this.contentCover = contentCover;
        this.contentPoster = contentPoster;
        this.lockOverlay = lockOverlay;
        this.dubbedBadge = dubbedBadge;
        this.titleText = titleText;
        this.parentChildView = parentChildView;
    }

    public abstract void setContent(@Nullable Content content);

    @Nullable
    public Content getContent() {
        return mContent;
    }

    @NonNull
    public static PortraitContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component registered through DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PortraitContentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        // With a null parent and attachToParent false, no parent layout params are applied and the
        // caller must add the returned root view itself.
        return ViewDataBinding.<PortraitContentBinding>inflateInternal(
                inflater,
                R.layout.item_home_page_portraite_view,
                null,
                false,
                component);
    }

}

/*
 * Declares the views and the bound Content of the home-page content item layout, plus the entry
 * points for inflating it. Subclasses pass eight views to the constructor and implement
 * setContent. getItem and setItem are aliases that read mContent and forward to setContent, so
 * both names see the same value. The static inflate methods inflate item_home_page_content without
 * a parent and cast the resulting binding to this type.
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

public abstract class HomePageContentBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView contentDubbed;
    @NonNull
    public final ShapeableImageView posterImage;
    @NonNull
    public final ShapeableImageView thumbnailImage;
    @NonNull
    public final ShapeableImageView lockImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final FrameLayout contentLock;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout parentChildView;
    /**
     * Both getContent and getItem return this field directly. Nothing in this class assigns it, so
     * its value is whatever the subclass's setContent stores.
     */
    @Bindable
    public Content mContent;

    public HomePageContentBindingBase(Object _bindingComponent, View _root,
        int _localFieldCount, ImageView contentDubbed, ShapeableImageView posterImage,
        ShapeableImageView thumbnailImage, ShapeableImageView lockImage,
        FrameLayout contentFrame, FrameLayout contentLock, TextView titleText,
        ConstraintLayout parentChildView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentDubbed = contentDubbed;
        this.posterImage = posterImage;
        this.thumbnailImage = thumbnailImage;
        this.lockImage = lockImage;
        this.contentFrame = contentFrame;
        this.contentLock = contentLock;
        this.titleText = titleText;
        this.parentChildView = parentChildView;
    }

    public abstract void setContent(@Nullable Content content);

    @Nullable
    public Content getContent() {
        return mContent;
    }

    @Nullable
    public Content getItem() {
        return mContent;
    }

    /**
     * Delegates to the abstract setContent, so whatever the subclass does on a new value also
     * happens when this name is used.
     */
    public void setItem(@Nullable Content item) {
        setContent(item);
    }

    @NonNull
    public static HomePageContentBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component, as set through DataBindingUtil, in place of
        // an explicit one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HomePageContentBindingBase inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Passing null as parent means the layout params declared on the root are not applied, and
        // false means the caller must add the view itself. The cast throws ClassCastException if
        // the binding created for this layout is not a subclass of this type.
        return (HomePageContentBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.item_home_page_content, null, false, bindingComponent);
    }
}

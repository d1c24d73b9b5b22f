/*
 * Holds final references to the thirteen views of a content card: images for icon, lock, poster,
 * thumbnail and badge, text views for discount price, dubbed label, subtitle and duration, two
 * ConstraintLayouts and two plain Views. A subclass passes the views in positionally, and the
 * constructor forwards the binding component, root and observed-field count to ViewDataBinding
 * before assigning them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentCardBaseBinding extends ViewDataBinding {
    /**
     * Several parameters share a type (five ImageViews, four TextViews), so a subclass that swaps
     * two of them still compiles but wires the wrong view to a field.
     */
    public ContentCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imgIcon
            , ImageView imgLock
            , ConstraintLayout container
            , TextView itemPackageDiscountPrice
            , TextView txtDubbed
            , ImageView imgPoster
            , ConstraintLayout itemPackageParent
            , TextView txtSubtitle
            , TextView txtDuration
            , View itemView
            , ImageView imgThumbnail
            , ImageView imgBadge
            , View thumbnailContainer
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.imgLock = imgLock;
        this.container = container;
        this.itemPackageDiscountPrice = itemPackageDiscountPrice;
        this.txtDubbed = txtDubbed;
        this.imgPoster = imgPoster;
        this.itemPackageParent = itemPackageParent;
        this.txtSubtitle = txtSubtitle;
        this.txtDuration = txtDuration;
        this.itemView = itemView;
        this.imgThumbnail = imgThumbnail;
        this.imgBadge = imgBadge;
        this.thumbnailContainer = thumbnailContainer;
    }
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final ImageView imgLock;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView itemPackageDiscountPrice;
    @NonNull
    public final TextView txtDubbed;
    @NonNull
    public final ImageView imgPoster;
    @NonNull
    public final ConstraintLayout itemPackageParent;
    @NonNull
    public final TextView txtSubtitle;
    @NonNull
    public final TextView txtDuration;
    /**
     * itemView and thumbnailContainer are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    @NonNull
    public final View itemView;
    @NonNull
    public final ImageView imgThumbnail;
    @NonNull
    public final ImageView imgBadge;
    @NonNull
    public final View thumbnailContainer;
}

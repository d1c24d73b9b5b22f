package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the thirteen views of a content card. There is no variable or setter here, only typed
 * access. Five ImageViews, four TextViews, two Views and two ConstraintLayouts share types, so a
 * swapped argument still compiles but wires the wrong view.
 */
public abstract class ContentCardBaseBinding extends ViewDataBinding {
    public ContentCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView contentThumbnail
            , ImageView contentView
            , ConstraintLayout itemContainer
            , TextView itemDubbed
            , TextView itemTitle
            , ImageView itemIconView
            , ConstraintLayout itemParent
            , TextView itemSubTitle
            , TextView itemTimer
            , View itemView
            , ImageView movieThumbnail
            , ImageView thumbnail
            , View thumbnailContainer
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentThumbnail = contentThumbnail;
        this.contentView = contentView;
        this.itemContainer = itemContainer;
        this.itemDubbed = itemDubbed;
        this.itemTitle = itemTitle;
        this.itemIconView = itemIconView;
        this.itemParent = itemParent;
        this.itemSubTitle = itemSubTitle;
        this.itemTimer = itemTimer;
        this.itemView = itemView;
        this.movieThumbnail = movieThumbnail;
        this.thumbnail = thumbnail;
        this.thumbnailContainer = thumbnailContainer;
    }
    @NonNull
    public final ImageView contentThumbnail;
    @NonNull
    public final ImageView contentView;
    @NonNull
    public final ConstraintLayout itemContainer;
    @NonNull
    public final TextView itemDubbed;
    @NonNull
    public final TextView itemTitle;
    @NonNull
    public final ImageView itemIconView;
    @NonNull
    public final ConstraintLayout itemParent;
    @NonNull
    public final TextView itemSubTitle;
    @NonNull
    public final TextView itemTimer;
    @NonNull
    public final View itemView;
    @NonNull
    public final ImageView movieThumbnail;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final View thumbnailContainer;
}

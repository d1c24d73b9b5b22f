/*
 * Holds direct references to the views of a detail screen layout: a constraint root, a content
 * frame, title, subtitle, description and age text views, a poster image, a cover view, two
 * recycler views and a guideline. The abstract class exposes no bindable variable and no binding
 * logic. A subclass resolves the views and passes them into the constructor, which stores each one
 * in a final field so callers can reach a view without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentDetailBinding5 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final View coverView;

    @NonNull
    public final RecyclerView firstRecyclerView;

    @NonNull
    public final RecyclerView secondRecyclerView;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView ageView;

    /**
     * The three leading arguments go straight to ViewDataBinding. The rest must arrive in the
     * declared order, since each is assigned to the field in the same position and the view types
     * are only checked by the caller's casts.
     */
    public ContentDetailBinding5(Object _bindingComponent, View _root, int _localFieldCount
                , ConstraintLayout rootLayout
                , FrameLayout contentFrame
                , TextView titleView
                , ImageView posterImage
                , View coverView
                , RecyclerView firstRecyclerView
                , RecyclerView secondRecyclerView
                , TextView descriptionView
                , TextView subtitleView
                , Guideline guideline
                , TextView ageView
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.contentFrame = contentFrame;
        this.titleView = titleView;
        this.posterImage = posterImage;
        this.coverView = coverView;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.descriptionView = descriptionView;
        this.subtitleView = subtitleView;
        this.guideline = guideline;
        this.ageView = ageView;
    }

}

/*
 * Holds final references to the seven views of a detail item: subtitle, name, rating and year text
 * views, a poster image, and two ConstraintLayouts, container and detailParent. The constructor
 * forwards the binding component, root and observed-field count to ViewDataBinding before
 * assigning the fields. A subclass must pass the views in parameter order, since four of them
 * share the TextView type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailItemBaseBinding extends ViewDataBinding {
    public DetailItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView txtSubtitle
            , ConstraintLayout container
            , ImageView imgPoster
            , TextView txtName
            , ConstraintLayout detailParent
            , TextView txtRating
            , TextView detailYear
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.txtSubtitle = txtSubtitle;
        this.container = container;
        this.imgPoster = imgPoster;
        this.txtName = txtName;
        this.detailParent = detailParent;
        this.txtRating = txtRating;
        this.detailYear = detailYear;
    }
    @NonNull
    public final TextView txtSubtitle;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imgPoster;
    @NonNull
    public final TextView txtName;
    @NonNull
    public final ConstraintLayout detailParent;
    @NonNull
    public final TextView txtRating;
    @NonNull
    public final TextView detailYear;
}

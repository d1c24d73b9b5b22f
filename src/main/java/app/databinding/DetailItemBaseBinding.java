package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the seven views of a detail item. All are final and non-null, so a view must be passed for
 * each in this order: content, container, image, info, parent, rate, year. The TextViews share a
 * type, so swapping two still compiles.
 */
public abstract class DetailItemBaseBinding extends ViewDataBinding {
    public DetailItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView detailContent
            , ConstraintLayout detailContainer
            , ImageView detailImg
            , TextView detailInfo
            , ConstraintLayout detailParent
            , TextView detailRate
            , TextView detailYear
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailContent = detailContent;
        this.detailContainer = detailContainer;
        this.detailImg = detailImg;
        this.detailInfo = detailInfo;
        this.detailParent = detailParent;
        this.detailRate = detailRate;
        this.detailYear = detailYear;
    }
    @NonNull
    public final TextView detailContent;
    @NonNull
    public final ConstraintLayout detailContainer;
    @NonNull
    public final ImageView detailImg;
    @NonNull
    public final TextView detailInfo;
    @NonNull
    public final ConstraintLayout detailParent;
    @NonNull
    public final TextView detailRate;
    @NonNull
    public final TextView detailYear;
}

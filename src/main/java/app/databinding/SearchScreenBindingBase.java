/*
 * Holds every view of a search screen layout as final public fields for a subclass. The views run
 * from the header, inputs and result list to a keyboard area, footer, loading animation and four
 * action texts. There are no bindable variables and no methods besides the constructor. The
 * constructor passes the binding component, root and local field count to ViewDataBinding, then
 * stores each view argument in the field of the same name. Callers reach the views through these
 * fields once the subclass constructor has run.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SearchScreenBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    /**
     * A ConstraintLayout Guideline only positions other views and draws nothing.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout keyboardLayout;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final ConstraintLayout resultLayout;
    @NonNull
    public final TextView errorText;
    /**
     * Nothing in this class gives the RecyclerView an adapter or a layout manager.
     */
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final ConstraintLayout inputLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final ConstraintLayout filterLayout;
    @NonNull
    public final TextView filterText;
    /**
     * This field and searchInput are the two EditText fields. Because they share a type, passing
     * them in swapped order would compile.
     */
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView submitText;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView actionOneText;
    @NonNull
    public final TextView actionTwoText;
    @NonNull
    public final TextView actionThreeText;
    @NonNull
    public final TextView actionFourText;

    public SearchScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ConstraintLayout headerLayout, ConstraintLayout searchLayout,
        Guideline guideline, ImageView backIcon, ImageView clearIcon, TextView hintText,
        TextView subtitleText, TextView countText, ConstraintLayout keyboardLayout,
        TextView emptyText, ConstraintLayout resultLayout, TextView errorText,
        RecyclerView resultList, ConstraintLayout inputLayout, EditText searchInput,
        ConstraintLayout filterLayout, TextView filterText, EditText codeInput,
        TextView priceText, TextView durationText, TextView submitText,
        ConstraintLayout footerLayout, ConstraintLayout loadingLayout,
        LottieAnimationView loadingAnimation, TextView actionOneText, TextView actionTwoText,
        TextView actionThreeText, TextView actionFourText) {
        // _localFieldCount tells ViewDataBinding how many observable local fields the subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.guideline = guideline;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.keyboardLayout = keyboardLayout;
        this.emptyText = emptyText;
        this.resultLayout = resultLayout;
        this.errorText = errorText;
        this.resultList = resultList;
        this.inputLayout = inputLayout;
        this.searchInput = searchInput;
        this.filterLayout = filterLayout;
        this.filterText = filterText;
        this.codeInput = codeInput;
        this.priceText = priceText;
        this.durationText = durationText;
        this.submitText = submitText;
        this.footerLayout = footerLayout;
        this.loadingLayout = loadingLayout;
        this.loadingAnimation = loadingAnimation;
        this.actionOneText = actionOneText;
        this.actionTwoText = actionTwoText;
        this.actionThreeText = actionThreeText;
        this.actionFourText = actionFourText;
    }
}

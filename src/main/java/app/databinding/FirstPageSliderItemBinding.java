/*
 * Holds final references to a nested item list, a progress bar, a container layout and a title
 * text for the slider child layout, and inflates that layout into a binding. Callers normally use
 * the three-argument inflate, which forwards the default binding component to the four-argument
 * form. That form gives the layout resource to the base class, which inflates it and returns the
 * binding holding these fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public abstract class FirstPageSliderItemBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvContentChild;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final ConstraintLayout showMoreParent;

    @NonNull
    public final TextView titleText;

    /**
     * The View named root goes to the base class; the ConstraintLayout root2 is what the public
     * field showMoreParent holds.
     */
    public FirstPageSliderItemBinding(Object bindingComponent, View root, int localFieldCount,
                                      ConstraintLayout root2, ProgressBar progressBar,
                                      RecyclerView itemList, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        // The ConstraintLayout parameter, not the View named root, is what callers later reach as
        // showMoreParent.
        this.showMoreParent = root2;
        this.progressBar = progressBar;
        // The constructor's itemList argument ends up in rvContentChild, so the parameter name and
        // the field name differ.
        this.rvContentChild = itemList;
        this.titleText = titleText;
    }

    @NonNull
    public static FirstPageSliderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root,
                                                     boolean attachToRoot) {
        // DataBindingUtil.getDefaultComponent returns null until a default component has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FirstPageSliderItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // When attachToRoot is true the inflated view is added to root. When root is null the view
        // stays detached and gets no layout params from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_first_page_slider_child, root, attachToRoot, component);
    }
}

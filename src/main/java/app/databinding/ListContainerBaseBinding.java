/*
 * Keeps final references to a relative container layout, a recycler list and the binding of an
 * included header layout. The header is reached through its own binding object rather than as a
 * single plain view.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContainerBaseBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final IncludedHeaderBinding includedLayout;

    /**
     * The included header binding comes first, ahead of the two views.
     */
    public ListContainerBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    IncludedHeaderBinding includedLayout,
                                    RelativeLayout containerLayout, RecyclerView itemList) {
        super(bindingComponent, root, localFieldCount);
        this.includedLayout = includedLayout;
        this.containerLayout = containerLayout;
        this.itemList = itemList;
    }
}

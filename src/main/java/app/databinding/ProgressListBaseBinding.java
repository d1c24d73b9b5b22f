/*
 * Holds final references to a progress bar, a content RecyclerView and a title TextView, which a
 * subclass passes in positionally. The constructor forwards the binding component, root and
 * observed-field count to ViewDataBinding before storing the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
    public ProgressListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar progressBar
            , RecyclerView recyclerContent
            , TextView txtTitle
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.recyclerContent = recyclerContent;
        this.txtTitle = txtTitle;
    }
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerContent;
    @NonNull
    public final TextView txtTitle;
}

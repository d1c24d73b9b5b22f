/*
 * Holds typed references to a progress layout: two constraint guidelines, a ProgressBar and a
 * message text, each set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressGuidelineBinding extends ViewDataBinding {

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final Guideline endGuideline;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    /**
     * Views are stored in the order given; only the first three arguments go to ViewDataBinding.
     */
    public ProgressGuidelineBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       Guideline startGuideline, Guideline endGuideline,
                                       ProgressBar progressBar, TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

}

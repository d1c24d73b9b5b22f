/*
 * Holds the three views of the quality radio row and the bound Quality for a subclass such as
 * QualityRadioBinding2. The constructor forwards the component, root and local field count to
 * ViewDataBinding, then stores the selector view, root container and label in that order. mQuality
 * is the @Bindable value the subclass reads when it writes the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.Quality;

public abstract class QualityRadioBindingBase extends ViewDataBinding {
    @NonNull
    public final View selectorView;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final AppCompatTextView labelView;
    @Bindable
    public Quality mQuality;

    public QualityRadioBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , View selectorView, ConstraintLayout rootContainer, AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectorView = selectorView;
        this.rootContainer = rootContainer;
        this.labelView = labelView;
    }
}

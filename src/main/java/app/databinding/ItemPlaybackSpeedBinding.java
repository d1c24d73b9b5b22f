/*
 * Holds the three views of one playback speed row: a selector background view, the row container
 * and the label. It also holds a bindable PlaybackSpeed that a subclass maps onto those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.PlaybackSpeed;

/** Base of exo_item_speed: one PlaybackSpeed row, shaped like QualityRadioBindingBase. */
public abstract class ItemPlaybackSpeedBinding extends ViewDataBinding {
    @NonNull
    public final View selectorView;
    @NonNull
    public final ConstraintLayout rootContainer;
    @NonNull
    public final AppCompatTextView labelView;
    @Bindable
    public PlaybackSpeed mSpeed;

    /**
     * Views arrive by position in the order selector, container, label, and a subclass's casts
     * from its bindings array must follow that order.
     */
    public ItemPlaybackSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View selectorView, ConstraintLayout rootContainer, AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectorView = selectorView;
        this.rootContainer = rootContainer;
        this.labelView = labelView;
    }
}

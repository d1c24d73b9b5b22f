/*
 * Holds the divider, container and title views of one subtitle size row, together with a bindable
 * SubtitleSize that a subclass writes into those views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.SubtitleSize;

public abstract class SubtitleSizeItemBinding extends ViewDataBinding {

    public final @NonNull View divider;
    public final @NonNull ConstraintLayout container;
    public final @NonNull AppCompatTextView titleText;

    /**
     * Starts null. A null value is allowed, and SubtitleSizeItemBindingImpl shows it as no text
     * with the unselected background.
     */
    @Bindable
    public SubtitleSize mSubtitleSize;

    public SubtitleSizeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider
            , ConstraintLayout container, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.container = container;
        this.titleText = titleText;
    }
}

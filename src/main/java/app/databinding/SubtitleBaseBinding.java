/*
 * Abstract binding for a subtitle option row: it keeps a background view, a ConstraintLayout
 * container and a title text, plus the bindable Subtitle that a subclass turns into view state.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.Subtitle;

public abstract class SubtitleBaseBinding extends ViewDataBinding {

    @NonNull
    public final View backgroundView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView titleText;

    @Bindable
    public Subtitle mSubtitle;

    /**
     * mSubtitle is not set here and stays null until a subclass setter assigns it.
     */
    public SubtitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  View backgroundView, ConstraintLayout container,
                                  AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundView = backgroundView;
        this.container = container;
        this.titleText = titleText;
    }

}

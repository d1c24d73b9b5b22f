/*
 * Pairs a single radio button with the Quality it stands for. mQuality is @Bindable, and the
 * subclass reads its label and selected state into the button when it rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.sollador.android.util.exo.model.Quality;

public abstract class QualityItemBinding extends ViewDataBinding {

    @Bindable
    public Quality mQuality;

    @NonNull
    public final RadioButton qualityButton;

    public QualityItemBinding(Object _bindingComponent, View _root, int _localFieldCount
                , RadioButton qualityButton
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.qualityButton = qualityButton;
    }

}

/*
 * Wraps a layout made of one TextView, stored as textView so callers can set its text directly; no
 * variable is bound.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public TextBinding(Object _bindingComponent, View _root, int _localFieldCount
                , TextView textView
                ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

}

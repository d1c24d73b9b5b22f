package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final @NonNull AppCompatImageView imgIcon;
    public final @NonNull LinearLayout container;
    public final @NonNull AppCompatTextView textView;
    /**
     * In IconTextBindingImpl the root view, slot 0, is passed as container. imgIcon and textView
     * are found by their ids.
     */
    public IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView imgIcon, LinearLayout container, AppCompatTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgIcon = imgIcon;
        this.container = container;
        this.textView = textView;
    }
}

/*
 * Holds typed references to a content info view: title and time texts, an image, a dubbed text and
 * the ConstraintLayout root, all final and set once by the subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentInfoBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView dubbedText;

    /**
     * Views are stored exactly as passed; ViewDataBinding receives only the binding component,
     * root and local field count.
     */
    public ContentInfoBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView titleText, ImageView imageView, TextView timeText,
                                     ConstraintLayout rootLayout, TextView dubbedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageView = imageView;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
        this.dubbedText = dubbedText;
    }

}

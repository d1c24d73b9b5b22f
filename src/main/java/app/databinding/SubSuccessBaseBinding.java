/*
 * Holds final references to a message, a "next" text and a title from one layout. A subclass
 * passes them once, in the order message, next, title.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SubSuccessBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView nextText;

    @NonNull
    public final TextView titleText;

    /**
     * The parameter order is message, next, title, which is also the order subclasses must follow.
     */
    public SubSuccessBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                 TextView messageText, TextView nextText, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.nextText = nextText;
        this.titleText = titleText;
    }
}

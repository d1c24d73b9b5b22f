/*
 * Keeps the title, message, store button and ignore button text views of a two-button dialog as
 * final fields, each filled once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {

    public final @NonNull TextView ignoreButton;

    public final @NonNull TextView storeButton;

    public final @NonNull TextView messageText;

    public final @NonNull TextView titleText;
    public DialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ignoreButton,
            TextView storeButton, TextView messageText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ignoreButton = ignoreButton;
        this.storeButton = storeButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }
}

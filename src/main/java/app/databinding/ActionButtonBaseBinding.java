/*
 * Holds final references to a refresh button, a content layout and two text views from one layout.
 * A subclass hands them over once, through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionButtonBaseBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton refreshButton;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextView labelText;

    /**
     * Subclasses pass views in this parameter order, where labelText comes before descriptionText.
     * Swapping the two arguments would put each text view into the other's field with no error,
     * since both are TextViews.
     */
    public ActionButtonBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   MaterialButton refreshButton, ConstraintLayout contentLayout,
                                   TextView labelText, TextView descriptionText) {
        super(bindingComponent, root, localFieldCount);
        this.refreshButton = refreshButton;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.descriptionText = descriptionText;
    }
}

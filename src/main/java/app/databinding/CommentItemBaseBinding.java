/*
 * Holds typed references to the views of a comment row: comment, date, like and dislike texts,
 * reply image, avatar image and user name text inside a ConstraintLayout root. A subclass resolves
 * them from an inflated layout and passes them up the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CommentItemBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView commentText;

    @NonNull
    public final TextView itemDate;

    @NonNull
    public final TextView dislikeText;

    @NonNull
    public final TextView likeText;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView replyImage;

    @NonNull
    public final ImageView userAvatar;

    @NonNull
    public final TextView usernameText;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observable-field tracking; the view
     * arguments are stored as given, so subclasses must pass them in exactly this order.
     */
    public CommentItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView commentText, TextView itemDate, TextView dislikeText,
                                     TextView likeText, ConstraintLayout rootLayout,
                                     ImageView replyImage, ImageView userAvatar, TextView usernameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentText = commentText;
        this.itemDate = itemDate;
        this.dislikeText = dislikeText;
        this.likeText = likeText;
        this.rootLayout = rootLayout;
        this.replyImage = replyImage;
        this.userAvatar = userAvatar;
        this.usernameText = usernameText;
    }

}

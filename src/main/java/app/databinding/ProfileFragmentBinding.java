/*
 * Gives typed, final access to the views of a profile screen: header, login and support areas, the
 * profile picture, name, phone and remaining-time text, and two RecyclerViews with their titles.
 * Each reference is handed in once through the constructor and never reassigned, so callers reach
 * each view directly through these fields instead of looking it up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProfileFragmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id imageView5 in the profile implementation, not from an id with a
   * header name.
   */
  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final ImageView buySubscriptionIcon;

  @NonNull
  public final ImageView giftCodeIcon;

  @NonNull
  public final ImageView loginIcon;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final ConstraintLayout lowerParent;

  @NonNull
  public final RecyclerView profileMyListRv;

  @NonNull
  public final TextView myListTitle;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePhone;

  @NonNull
  public final ImageView profilePic;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final RecyclerView profileSeenRv;

  @NonNull
  public final TextView seenTitle;

  @NonNull
  public final ImageView supportIcon;

  @NonNull
  public final TextView supportMessage;

  @NonNull
  public final ConstraintLayout supportParent;

  @NonNull
  public final ConstraintLayout upperParent;

  /**
   * Comes from the view with id textView2, and supportTitle comes from textView5.
   */
  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView supportTitle;

  /**
   * Takes twenty views in a fixed order, and the subclass must pass them in exactly this order.
   * Neighbouring parameters share types, so swapping two ImageViews or two TextViews would still
   * compile and bind the wrong view.
   */
  public ProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView headerImage, ImageView buySubscriptionIcon, ImageView giftCodeIcon,
      ImageView loginIcon, TextView loginText, ConstraintLayout lowerParent,
      RecyclerView profileMyListRv, TextView myListTitle, TextView profileName,
      TextView profilePhone, ImageView profilePic, TextView remainingText,
      RecyclerView profileSeenRv, TextView seenTitle, ImageView supportIcon,
      TextView supportMessage, ConstraintLayout supportParent, ConstraintLayout upperParent,
      TextView headerTitle, TextView supportTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerImage = headerImage;
    this.buySubscriptionIcon = buySubscriptionIcon;
    this.giftCodeIcon = giftCodeIcon;
    this.loginIcon = loginIcon;
    this.loginText = loginText;
    this.lowerParent = lowerParent;
    this.profileMyListRv = profileMyListRv;
    this.myListTitle = myListTitle;
    this.profileName = profileName;
    this.profilePhone = profilePhone;
    this.profilePic = profilePic;
    this.remainingText = remainingText;
    this.profileSeenRv = profileSeenRv;
    this.seenTitle = seenTitle;
    this.supportIcon = supportIcon;
    this.supportMessage = supportMessage;
    this.supportParent = supportParent;
    this.upperParent = upperParent;
    this.headerTitle = headerTitle;
    this.supportTitle = supportTitle;
  }
}

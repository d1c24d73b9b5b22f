/*
 * Holds final references to every view of the subscription screen: package list container and
 * list, title, tax, score, back and refresh texts, a Lottie progress view, top and bottom images,
 * two QR images with their parent, a link text, a hint and a message. A subclass passes all
 * eighteen views once, through the constructor. The parameter order differs widely from the field
 * order, so each argument is placed by position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SubscriptionBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView backLabel;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final LottieAnimationView progressView;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final ImageView qrCodeImageSecond;

    /**
     * The parent layout of the two QR images.
     */
    @NonNull
    public final ConstraintLayout sunQrCodeParent;

    @NonNull
    public final TextView qrCodeLink;

    /**
     * A TextView, unlike the MaterialButton refresh view in other base bindings.
     */
    @NonNull
    public final TextView refreshButton;

    @NonNull
    public final ConstraintLayout subPackageListParent;

    @NonNull
    public final TextView scoreText;

    @NonNull
    public final TextView taxText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView topImage;

    @NonNull
    public final RecyclerView subscriptionList;

    /**
     * The parameter order is content layout, top and bottom images, back label, progress view,
     * back button, list parent, link, refresh, list, score, tax, title, two QR images, QR parent,
     * hint, message. Subclasses must follow exactly this order.
     */
    public SubscriptionBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                   ConstraintLayout contentLayout, ImageView topImage,
                                   ImageView bottomImage, TextView backLabel,
                                   LottieAnimationView progressView, TextView backButton,
                                   ConstraintLayout subPackageListParent, TextView qrCodeLink,
                                   TextView refreshButton, RecyclerView subscriptionList,
                                   TextView scoreText, TextView taxText, TextView titleText,
                                   ImageView qrCodeImage, ImageView qrCodeImageSecond,
                                   ConstraintLayout sunQrCodeParent, TextView hintText,
                                   TextView messageText) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.backLabel = backLabel;
        this.progressView = progressView;
        this.backButton = backButton;
        this.subPackageListParent = subPackageListParent;
        this.qrCodeLink = qrCodeLink;
        this.refreshButton = refreshButton;
        this.subscriptionList = subscriptionList;
        this.scoreText = scoreText;
        this.taxText = taxText;
        this.titleText = titleText;
        this.qrCodeImage = qrCodeImage;
        this.qrCodeImageSecond = qrCodeImageSecond;
        this.sunQrCodeParent = sunQrCodeParent;
        this.hintText = hintText;
        this.messageText = messageText;
    }
}

/*
 * Exposes the single LottieAnimationView of a progress layout as a final field, set once by the
 * constructor through ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieProgressBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView progressLottie;

  public LottieProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView progressLottie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLottie = progressLottie;
  }
}

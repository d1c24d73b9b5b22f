package app.core;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;

/** Image adapters that the bindings call from executeBindings; a null url clears the image. */
public class BindingAdapters {

  @BindingAdapter("loadImage")
  public static void loadImage(ImageView view, String url) {
    Glide.with(view).load(url).centerCrop().into(view);
  }

  @BindingAdapter("loadAvatar")
  public static void loadAvatar(ImageView view, String url) {
    Glide.with(view).load(url).circleCrop().into(view);
  }

  @BindingAdapter("loadBackground")
  public static void loadBackground(ImageView view, String url) {
    Glide.with(view).load(url).centerCrop().into(view);
  }
}

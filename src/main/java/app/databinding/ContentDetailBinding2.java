package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base for a detail layout with two MaterialButtons, an image, a list and two text views.
 */
public abstract class ContentDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOne;

  @NonNull
  public final MaterialButton btnTwo;

  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final TextView textViewTwo;

  public ContentDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnOne, MaterialButton btnTwo, ImageView imgOne, RecyclerView recyclerView,
      TextView textViewOne, TextView textViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOne = btnOne;
    this.btnTwo = btnTwo;
    this.imgOne = imgOne;
    this.recyclerView = recyclerView;
    this.textViewOne = textViewOne;
    this.textViewTwo = textViewTwo;
  }
}

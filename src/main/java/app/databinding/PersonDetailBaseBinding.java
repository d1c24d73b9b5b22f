/*
 * Declares the views and the bindable person model for a person detail screen: two images, a
 * content layout, a movie list, six text views and four plain divider views. The constructor
 * passes the binding component, root and observed-field count to ViewDataBinding and then stores
 * each view in a final field. Subclasses implement setPerson to store the model in mPerson and
 * schedule a rebind. getPerson returns whatever was last stored, or null before any call.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.sollador.android.model.response.GetPersonResponse;

public abstract class PersonDetailBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final RecyclerView rvMovies;

  @NonNull
  public final TextView tvBirthdateFa;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNameFa;

  @NonNull
  public final TextView tvBirthdateEn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvNameEn;

  @NonNull
  public final View view10;

  @NonNull
  public final View view11;

  @NonNull
  public final View view12;

  @NonNull
  public final View vDividerTop;

  /**
   * Written by setPerson in subclasses and read by getPerson and executeBindings; null until the
   * first setPerson.
   */
  @Bindable
  public GetPersonResponse mPerson;

  /**
   * The parameter order differs from the field order (vDividerTop comes before view10 to view12),
   * so callers must follow this signature.
   */
  public PersonDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView avatarImage, ConstraintLayout contentLayout,
      AppCompatImageView backgroundImage, RecyclerView rvMovies, TextView tvBirthdateFa,
      TextView tvInfo, TextView tvNameFa, TextView tvBirthdateEn, TextView tvDescription,
      TextView tvNameEn, View vDividerTop, View view10, View view11, View view12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.rvMovies = rvMovies;
    this.tvBirthdateFa = tvBirthdateFa;
    this.tvInfo = tvInfo;
    this.tvNameFa = tvNameFa;
    this.tvBirthdateEn = tvBirthdateEn;
    this.tvDescription = tvDescription;
    this.tvNameEn = tvNameEn;
    this.vDividerTop = vDividerTop;
    this.view10 = view10;
    this.view11 = view11;
    this.view12 = view12;
  }

  public abstract void setPerson(@Nullable GetPersonResponse person);

  @Nullable
  public GetPersonResponse getPerson() {
    return mPerson;
  }
}

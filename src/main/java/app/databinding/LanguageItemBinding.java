/*
 * Declares a divider, a constraint layout root and a title text for a language row, plus a
 * bindable language field with no setter declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import org.sollador.android.util.exo.model.Language;

public abstract class LanguageItemBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView titleText;

  @Bindable
  public Language mLanguage;

  public LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      androidx.appcompat.widget.AppCompatTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }
}

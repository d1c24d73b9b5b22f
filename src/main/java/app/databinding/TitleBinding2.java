/*
 * Abstract base whose only view field is the title text view, which the constructor stores before
 * handing the other arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of item_search_genre, whose root is the title.
 */
public abstract class TitleBinding2 extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  public TitleBinding2(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}

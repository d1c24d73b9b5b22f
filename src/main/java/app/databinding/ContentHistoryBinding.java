/*
 * Typed holder for a history screen's RecyclerView and title text. ContentHistoryBindingImpl finds
 * both views and passes them to this constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentHistoryRv;

  @NonNull
  public final TextView contentHistoryTitle;

  public ContentHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView contentHistoryRv, TextView contentHistoryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentHistoryRv = contentHistoryRv;
    this.contentHistoryTitle = contentHistoryTitle;
  }
}

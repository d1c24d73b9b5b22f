/*
 * Abstract base that keeps the title text view and the list recycler view as final fields. Both
 * are set once from views its subclass pulls out of the layout; the other arguments go to
 * ViewDataBinding unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of fragment_my_list: the focusable title and the list.
 */
public abstract class MyListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView myListRv;

  public MyListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView title, androidx.recyclerview.widget.RecyclerView myListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.myListRv = myListRv;
  }
}

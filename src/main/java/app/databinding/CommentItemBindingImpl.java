/*
 * Binds the comment row's views by mapping the root and seven id'd views into an eight-slot array,
 * then handing them to CommentItemBaseBinding in the order its constructor takes. The class has no
 * variables: setVariable returns true for any id and executeBindings only clears the dirty flag,
 * so a rebind changes no view. invalidateAll sets the flag and asks for a rebind, and
 * hasPendingBindings reports true until executeBindings has run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

/**
 * Comment row of item_detail_comment, laid out like item_dialog_detail_comment.
 */
public class CommentItemBindingImpl extends CommentItemBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot in the bindings array that mapBindings fills with the view of that
    // id; slot 0 is the root, which is why the count passed below is 8.
    sViewsWithIds.put(R.id.item_reply_img, 1);
    sViewsWithIds.put(R.id.item_user_avatar, 2);
    sViewsWithIds.put(R.id.item_username, 3);
    sViewsWithIds.put(R.id.item_comment, 4);
    sViewsWithIds.put(R.id.item_dislike, 5);
    sViewsWithIds.put(R.id.item_like, 6);
    sViewsWithIds.put(R.id.item_date, 7);
  }

  public long mDirtyFlags = -1L;

  public CommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public CommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The array order differs from the constructor's: slot 4 (item_comment) goes first, while slot
    // 1 (item_reply_img) goes sixth.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

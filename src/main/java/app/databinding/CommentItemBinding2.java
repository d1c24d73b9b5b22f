/*
 * Binds the comment row layout to the CommentItemBaseBinding fields and declares no data
 * variables. A static table maps seven layout view ids to slots in the array that mapBindings
 * fills, and the constructor casts each slot into the matching base field. Invalidation sets a
 * single flag and executeBindings only clears it, so no view is ever changed here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class CommentItemBinding2 extends CommentItemBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    // Slot numbers 1 to 7 here must match the indexes the constructor reads; slot 0 is the root
    // layout, which is found without an id entry.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.item_reply_img, 1);
    viewsWithIds.put(R.id.item_user_avatar, 2);
    viewsWithIds.put(R.id.item_username, 3);
    viewsWithIds.put(R.id.item_comment, 4);
    viewsWithIds.put(R.id.item_dislike, 5);
    viewsWithIds.put(R.id.item_like, 6);
    viewsWithIds.put(R.id.item_date, 7);
  }

  // dirty flag
  public  long dirtyFlags = -1L;

  // constructor
  public CommentItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root in 0 plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  public CommentItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: commentText comes from slot 4
    // (item_comment) and itemDate from slot 7 (item_date).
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
    // Clearing the root's tag removes the layout marker that mapBindings used, before setRootTag
    // stores this binding on the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the initial -1 with 0x1 keeps hasPendingBindings true until executeBindings
        // clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // unused
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

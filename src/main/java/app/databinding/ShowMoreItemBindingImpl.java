/*
 * Maps the show-more item's root and three identified views into a four-slot array and passes them
 * to ShowMoreItemBinding. A single dirty flag, set by invalidateAll and cleared by
 * executeBindings, answers hasPendingBindings, and no data reaches the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

public class ShowMoreItemBindingImpl extends ShowMoreItemBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // content_img_view, profile_show_more_pic and content_title take slots 1, 2 and 3; slot 0 is
    // the root, hence the size of 4.
    sViewsWithIds.put(R.id.content_img_view, 1);
    sViewsWithIds.put(R.id.profile_show_more_pic, 2);
    sViewsWithIds.put(R.id.content_title, 3);
  }

  /**
   * Holds -1 until the constructor's invalidateAll replaces it with 1. Either way,
   * hasPendingBindings stays true until executeBindings runs.
   */
  public long mDirtyFlags = -1L;

  public ShowMoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ShowMoreItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 goes to profilePicFrame, 3 to titleText, 0 to parentChildView and 2 to profileImage. The
    // casts throw if the layout changes the type of any of these views.
    super(bindingComponent, root, 0, (FrameLayout) bindings[1]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        );
    // parentChildView is the root: its tag is cleared and setRootTag then records this binding on
    // it.
    this.parentChildView.setTag(null);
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

  /**
   * Returns true for every id and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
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

/*
 * Finds the root and twenty identified views of the profile layout and assigns them to
 * ProfileFragmentBinding's fields in the order its constructor expects. The root ConstraintLayout
 * is kept in its own field. Binding state is one dirty flag: invalidation sets it, executeBindings
 * clears it and hasPendingBindings reads it. Nothing is bound to the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaretia.app.tv.R;

public class ProfileFragmentBindingImpl extends ProfileFragmentBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids take slots 1 to 20 and slot 0 is the root, which gives the array size of 21 passed to
    // mapBindings. Adding an id means adding a new slot number here, raising the size and adding a
    // matching cast in the constructor.
    sViewsWithIds.put(R.id.profile_upper_parent, 1);
    sViewsWithIds.put(R.id.profile_support_parent, 2);
    sViewsWithIds.put(R.id.imageView5, 3);
    sViewsWithIds.put(R.id.profile_support_msg, 4);
    sViewsWithIds.put(R.id.profile_pic, 5);
    sViewsWithIds.put(R.id.profile_name, 6);
    sViewsWithIds.put(R.id.profile_phone, 7);
    sViewsWithIds.put(R.id.textView2, 8);
    sViewsWithIds.put(R.id.profile_remaining, 9);
    sViewsWithIds.put(R.id.profile_buy_subscription, 10);
    sViewsWithIds.put(R.id.profile_gift_code, 11);
    sViewsWithIds.put(R.id.profile_support, 12);
    sViewsWithIds.put(R.id.textView5, 13);
    sViewsWithIds.put(R.id.profile_login, 14);
    sViewsWithIds.put(R.id.profile_login_text, 15);
    sViewsWithIds.put(R.id.profile_lower_parent, 16);
    sViewsWithIds.put(R.id.profile_myList_txt, 17);
    sViewsWithIds.put(R.id.profile_myList_rv, 18);
    sViewsWithIds.put(R.id.profile_seen_txt, 19);
    sViewsWithIds.put(R.id.profile_seen_rv, 20);
  }

  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ProfileFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills the array from the root's view tree using sViewsWithIds, and the
    // three-argument constructor then casts each slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }

  public ProfileFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, headerImage
    // takes slot 3 (imageView5), buySubscriptionIcon takes slot 10, and the last two, headerTitle
    // and supportTitle, take slots 8 and 13.
    super(bindingComponent, root, 0, (ImageView) bindings[3]
        , (ImageView) bindings[10]
        , (ImageView) bindings[11]
        , (ImageView) bindings[14]
        , (TextView) bindings[15]
        , (ConstraintLayout) bindings[16]
        , (RecyclerView) bindings[18]
        , (TextView) bindings[17]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (ImageView) bindings[5]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[20]
        , (TextView) bindings[19]
        , (ImageView) bindings[12]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[13]
        );
    // Slot 0 is the root, stored separately after super because the parent has no field for it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Marks the root with this binding so the binding can be found from the view.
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
   * Accepts any id, keeps nothing and returns true.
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

  /**
   * Resets the flag so that hasPendingBindings turns false; no view is updated.
   */
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}

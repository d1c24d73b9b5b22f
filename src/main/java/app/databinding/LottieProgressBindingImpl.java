/*
 * Maps a progress layout's root ConstraintLayout and its Lottie animation view into two slots. The
 * animation view goes to LottieProgressBinding and the root is kept here. A dirty flag only tracks
 * whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quaretia.app.tv.R;

public class LottieProgressBindingImpl extends LottieProgressBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // progress_lottie takes slot 1 because slot 0 is the root, which is why mapBindings is given a
    // size of 2.
    sViewsWithIds.put(R.id.progress_lottie, 1);
  }

  /**
   * The root layout is kept here because the parent class has no field for it.
   */
  @NonNull
  public final ConstraintLayout mboundView0;

  public long mDirtyFlags = -1L;

  public LottieProgressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  public LottieProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LottieAnimationView) bindings[1]
        );
    // The cast runs after super, so a root that is not a ConstraintLayout throws only after the
    // animation view is already stored.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the root's tag so that setRootTag can then mark the root with this binding.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any invalidation marks the binding dirty and asks for a rebind; executeBindings later
        // resets the flag to 0.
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

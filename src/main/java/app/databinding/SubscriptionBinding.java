/*
 * Binds the subscription screen; it declares no variables. mapBindings fills a 19-slot array with
 * the root ConstraintLayout and eighteen views found by id. The second constructor casts them into
 * the base class's fields and keeps the root in its own root field. mDirtyFlags, always accessed
 * under the instance lock, is the only state: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it, and hasPendingBindings reports it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.quaretia.app.tv.R;

public class SubscriptionBinding extends SubscriptionBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids map to slots 1–18. Each number here must match the index cast in the second
        // constructor, or a view lands in the wrong field or fails its cast.
        sViewsWithIds.put(R.id.sub_package_list_parent, 1);
        sViewsWithIds.put(R.id.sub_title, 2);
        sViewsWithIds.put(R.id.sub_rv, 3);
        sViewsWithIds.put(R.id.sub_tax_txt, 4);
        sViewsWithIds.put(R.id.sub_score, 5);
        sViewsWithIds.put(R.id.package_back, 6);
        sViewsWithIds.put(R.id.sun_qr_code_parent, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.constraintLayout5, 9);
        sViewsWithIds.put(R.id.sun_qr_code_img, 10);
        sViewsWithIds.put(R.id.textView9, 11);
        sViewsWithIds.put(R.id.sub_qr_code_link, 12);
        sViewsWithIds.put(R.id.textView18, 13);
        sViewsWithIds.put(R.id.sub_refresh, 14);
        sViewsWithIds.put(R.id.imageView11, 15);
        sViewsWithIds.put(R.id.sun_qr_code_img_second, 16);
        sViewsWithIds.put(R.id.imageView12, 17);
        sViewsWithIds.put(R.id.sub_back, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Nonzero until the first executeBindings, so a fresh binding reports pending work.
     */
    public long mDirtyFlags = -1L;

    public SubscriptionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: eighteen mapped ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public SubscriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base parameter order. For example, slot 9 (constraintLayout5)
        // becomes contentLayout, slot 8 (progressBar) must be a LottieAnimationView, and slot 11
        // (textView9) becomes messageText.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[15]
                , (ImageView) bindings[17]
                , (TextView) bindings[6]
                , (LottieAnimationView) bindings[8]
                , (TextView) bindings[18]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[16]
                , (ConstraintLayout) bindings[7]
                , (TextView) bindings[13]
                , (TextView) bindings[11]
        );
        // The root field is filled from slot 0 and its tag cleared.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Here root refers to the constructor parameter, which shadows the field.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object o, int i) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}

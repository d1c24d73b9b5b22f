/*
 * Binds a content card layout and keeps one visual rule: the thumbnail and cover images are shown
 * only when the bound Content is a series. setContent stores the item, sets dirty bit 0x1,
 * notifies property id 4 and requests a rebind, while invalidateAll sets bit 0x2 instead.
 * executeBindings snapshots and clears the flags under the lock. If either bit was set, it reads
 * isSeries and applies VISIBLE or GONE to both images.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaretia.app.tv.R;

import org.sollador.android.model.response.content.Content;

public class ContentCardBinding2 extends ContentCardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four of the seven slots come from ids. Slots 0 to 2 are the root and two
     * ShapeableImageViews found through the layout's binding tags, which is why the constructor
     * clears tags on three views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_img, 3);
        sViewsWithIds.put(R.id.content_img_view, 4);
        sViewsWithIds.put(R.id.content_title, 5);
        sViewsWithIds.put(R.id.content_lock, 6);
    }

    /**
     * Bit 0x1 marks changed content and 0x2 a full invalidation; -1 keeps everything pending until
     * construction finishes.
     */
    public long mDirtyFlags = -1L;

    public ContentCardBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ContentCardBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags the layout placed on these three views before the root is tagged
        // with this binding.
        this.thumbnailImage.setTag(null);
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the variable id of the content
        if (4 == variableId) {
            setContent((Content) variable);
        }
        else {
            // Any other id returns false, telling the caller that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable Content content) {
        // Assigned outside the lock, because the lock only guards the dirty flags.
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the change for property id 4 so observers see the new content, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setContent arriving during a
        // pass sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Content content = this.mContent;
        // Mask 0x3 covers both content change and full invalidation. Right after construction the
        // flags are 0x2 and content is null, so contentSeries1 stays false and both images become
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean contentSeries1 = false;
            if (content != null) {
                // read content.isSeries()
                contentSeries1 = content.isSeries();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(contentSeries1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // read content.isSeries() ? View.VISIBLE : View.GONE
            int contentSeriesViewVISIBLEViewGONE = contentSeries1 ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 0x3L) != 0) {
                this.thumbnailImage.setVisibility(contentSeriesViewVISIBLEViewGONE);
                this.coverImage.setVisibility(contentSeriesViewVISIBLEViewGONE);
            }
        }
    }
}

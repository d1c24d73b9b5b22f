/*
 * Binds a content item row to a Content model, showing or hiding two image views according to
 * whether the content is a series. Views are found once by mapBindings and passed to
 * ContentBaseBinding. setContent or setVariable stores the model, sets a dirty bit and requests a
 * rebind. executeBindings later takes and clears the dirty bits under the instance lock and
 * applies visibility, and invalidateAll forces the same path without a model change.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.sollador.android.model.response.content.Content;

public class ContentItemBinding extends ContentBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * Dirty bit 0x1 means content changed and 0x2 means a full rebind; the starting -1 is replaced
     * when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        // View ids without bound values get fixed slots 3 to 8; slots 0 to 2 are filled from the
        // tagged root and the two image views whose visibility is bound.
        viewIds.put(R.id.content_img, 3);
        viewIds.put(R.id.progress_bar, 4);
        viewIds.put(R.id.content_img_view, 5);
        viewIds.put(R.id.content_title, 6);
        viewIds.put(R.id.content_lock, 7);
        viewIds.put(R.id.content_dubbed, 8);
    }


    public ContentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 9 is the highest slot index, 8, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                includes, viewIds));
    }

    public ContentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[8]
                , (ShapeableImageView) bindings[3]
                , (ShapeableImageView) bindings[1]
                , (ShapeableImageView) bindings[2]
                , (View) bindings[5]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[6]
                , (ConstraintLayout) bindings[0]
                , (LinearProgressIndicator) bindings[4]
        );
        // Resets the tags of the three views that are not listed in viewIds before the root is
        // tagged with this binding.
        this.contentImageView.setTag(null);
        this.contentThumbnail.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies visibility even if setContent is
        // never called.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    public boolean setVariable(int variableId, @Nullable  Object variable)  {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false, so callers can tell the
        // variable does not belong to this layout.
        if (4 == variableId) {
            setContent((Content) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContent(@Nullable Content content) {
        this.content = content;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so both causes are served by one
            // executeBindings pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setContent arriving during this pass sets
            // a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Content content = this.content;
        long isSeries_content_1 = 0;
        boolean content_isSeries_2 = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null content isSeries stays false.
                if (content != null) {
                    // read content.isSeries
                    content_isSeries_2 = content.isSeries();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(content_isSeries_2) {
                        // Bits 0x8 and 0x4 record the series and non-series branch in the local
                        // copy only; mDirtyFlags was already zeroed.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read content.isSeries ? View.VISIBLE : View.GONE
                isSeries_content_1 = ((content_isSeries_2) ? (View.VISIBLE) : (View.GONE));
        }
        // Both image views get the same value: isSeries() true gives View.VISIBLE, while false or
        // a null content gives View.GONE, which also removes them from layout.
        if ((dirtyFlags & 0x3L) != 0) {

            this.contentImageView.setVisibility(((int) (isSeries_content_1)));
            this.contentThumbnail.setVisibility(((int) (isSeries_content_1)));
        }
    }
}

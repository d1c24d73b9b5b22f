/*
 * Binds a content item's landscape image, title and summary onto the views of an action layout.
 * The root constraint layout sits at slot 0 and is passed to the parent with the other views;
 * slots 1 to 3, not listed in the id table, hold an image and two text views taken from the layout
 * itself. setContent, or setVariable with id 1, stores the item, marks dirty bit 0x1 and schedules
 * a rebind. executeBindings then reads the item and updates the image through
 * BindingAdapters.loadImage and both texts through TextViewBindingAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretia.app.tv.R;

import org.sollador.android.model.response.content.Content;

import app.core.BindingAdapters;

public class ContentActionsBinding2 extends ContentActionsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_play, 4);
        sViewsWithIds.put(R.id.lyt_root, 5);
        sViewsWithIds.put(R.id.btn_next_movie, 6);
        sViewsWithIds.put(R.id.pb_next_movie, 7);
        // Ids map to slots 4 to 8; the nine-slot array requested below covers slot 8.
        sViewsWithIds.put(R.id.btn_trailer, 8);
    }

    public ContentActionsBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ContentActionsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the lookup tags on the four views filled from the layout itself, then links the
        // root view to this binding.
        this.landscapeImageView.setTag(null);
        this.rootLayout.setTag(null);
        this.summaryText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with bit 0x2 so the next bind refreshes the image and both
                // texts even with no content set.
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
        // Only id 1 is handled; other ids return false, and a value of the wrong type for id 1
        // fails the cast.
        if (1 == variableId) {
            setContent((Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable Content Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about property 1 before the views change, since the views
        // update only when the scheduled bind runs.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and reset together under the lock, so a setContent call during this
            // bind leaves a new bit for the next pass.
            mDirtyFlags = 0;
        }
        // field/local variables
        Content content = mContent;
        java.lang.String contentLandscapeImage = null;
        java.lang.String contentTitle = null;
        java.lang.String contentSummary = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null content all three values stay null and are passed on as null to the
                // image adapter and both text setters.
                if (content != null) {
                    // read content.landscapeImage
                    contentLandscapeImage = content.getLandscapeImage();
                    // read content.title
                    contentTitle = content.getTitle();
                    // read content.summary
                    contentSummary = content.getSummary();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters.loadImage(this.landscapeImageView, contentLandscapeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, contentSummary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, contentTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
    flag mapping end*/
}

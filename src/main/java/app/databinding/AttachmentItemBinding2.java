/*
 * Binds an attachment list item's title, description and duration onto three text views of an
 * inflated layout. The constructors resolve the layout's views into a fourteen-slot array, hand
 * them to the parent class and request a first bind. Callers set the item through setAttachment,
 * or setVariable with id 4, which marks dirty bit 0x1 and schedules a rebind. executeBindings
 * later takes the dirty bits under the instance lock and pushes the item's values into the views.
 * Bit 0x2 stands for a full invalidation, so a bind runs even before any item is set.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaretia.app.tv.R;

import org.sollador.android.model.response.content.AttachmentListItem;

public class AttachmentItemBinding2 extends AttachmentItemBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id land at slots 4 to 13; slots 0 to 3 are not listed here and
        // are filled by mapBindings from the layout itself, slot 0 holding the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_content, 4);
        sViewsWithIds.put(R.id.img_play, 5);
        sViewsWithIds.put(R.id.lyt_root, 6);
        sViewsWithIds.put(R.id.lyt_wrapper, 7);
        sViewsWithIds.put(R.id.img_download, 8);
        sViewsWithIds.put(R.id.img_download_status, 9);
        sViewsWithIds.put(R.id.lt_download_progress, 10);
        sViewsWithIds.put(R.id.txt_download_progress, 11);
        sViewsWithIds.put(R.id.pb_download_loading, 12);
        sViewsWithIds.put(R.id.imageView10, 13);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AttachmentItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 14 must cover the highest slot read below, 13, or the array lookups in the
        // other constructor go out of range.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public AttachmentItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the lookup tags on the views filled from the layout, then setRootTag links the
        // root view back to this binding.
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.durationText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The field initializer has already run by this point, so this replaces the all-ones value
        // with bit 0x2 and queues the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any pending attachment bit, but 0x2 still passes
                // the 0x3 test in executeBindings, so all three views are refreshed.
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
        // Only id 4 is handled; a value of the wrong type for it fails the cast, and any other id
        // returns false so the caller knows nothing was set.
        if (4 == variableId) {
            setAttachment((AttachmentListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAttachment(@Nullable AttachmentListItem Attachment) {
        // The field is written before the lock is taken; it is the dirty bit that makes
        // executeBindings read it again.
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners on this binding about id 4, then schedules executeBindings
        // rather than updating the views at once.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0, so there are no observed fields and
        // every change is reported as not handled.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setAttachment call made
            // during this bind sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/local variables
        AttachmentListItem attachment = mAttachment;
        java.lang.Integer attachmentDuration = null;
        java.lang.String attachmentDescription = null;
        java.lang.String attachmentTitle = null;
        int durationTextAndroidIntDurationJavaLangObjectNull = 0;

        // Either bit triggers the reads; with a null attachment all three values stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (attachment != null) {
                    // read attachment.description
                    attachmentDescription = attachment.getDescription();
                    // read attachment.duration
                    attachmentDuration = attachment.getDuration();
                    // read attachment.title
                    attachmentTitle = attachment.getTitle();
                }


                // read safeUnbox(attachment.duration)
                durationTextAndroidIntDurationJavaLangObjectNull = androidx.databinding.ViewDataBinding.safeUnbox(attachmentDuration);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, attachmentDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, String.valueOf(durationTextAndroidIntDurationJavaLangObjectNull));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, attachmentTitle);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;/* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): null
    flag mapping end*/
}

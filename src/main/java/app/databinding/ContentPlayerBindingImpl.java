/*
 * Binds a Content value onto a player screen layout. The poster and logo images both load the
 * content's landscape image through BindingAdapters.loadImage, the description text shows the
 * summary, and the duration text shows the title. The layout also includes
 * layout_internet_traffic_message as a nested binding held in controls; invalidation, pending
 * checks, lifecycle owner and execution are all forwarded to it. setContent stores the value, sets
 * the content bit and requests a rebind. executeBindings later snapshots and clears the flags, and
 * it reads and writes the three strings only when the content or full-refresh bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quaretia.app.tv.R;

import app.core.BindingAdapters;

import org.sollador.android.model.response.content.Content;

public class ContentPlayerBindingImpl extends ContentDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
            // 26 slots: the root at 0, four views without mapped ids at 1 to 4, the included
            // layout at 5, and the 20 id-mapped views at 6 to 25.
            INCLUDES = new ViewDataBinding.IncludedLayouts(26);
            // The include sits under the root (index 0) and fills slot 5, which the constructor
            // casts to ContentControlsBinding.
            INCLUDES.setIncludes(0, new String[]{"layout_internet_traffic_message"},
                    new int[]{5}, new int[]{R.layout.layout_internet_traffic_message});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.v_player, 6);
        VIEWS_WITH_IDS.put(R.id.waterMark, 7);
        VIEWS_WITH_IDS.put(R.id.btn_play_from_beginning, 8);
        VIEWS_WITH_IDS.put(R.id.btn_start_titration, 9);
        VIEWS_WITH_IDS.put(R.id.btn_end_titration, 10);
        VIEWS_WITH_IDS.put(R.id.layout_next_movie_suggestion, 11);
        VIEWS_WITH_IDS.put(R.id.lyt_wrapper, 12);
        VIEWS_WITH_IDS.put(R.id.img_play, 13);
        VIEWS_WITH_IDS.put(R.id.lyt_root, 14);
        VIEWS_WITH_IDS.put(R.id.btn_next_movie, 15);
        VIEWS_WITH_IDS.put(R.id.pb_next_movie, 16);
        VIEWS_WITH_IDS.put(R.id.btn_trailer, 17);
        VIEWS_WITH_IDS.put(R.id.pb_end_titration, 18);
        VIEWS_WITH_IDS.put(R.id.ic_close_end_titration, 19);
        VIEWS_WITH_IDS.put(R.id.gp_end_titration, 20);
        VIEWS_WITH_IDS.put(R.id.pi_pre_roll_indicator, 21);
        VIEWS_WITH_IDS.put(R.id.btn_skip, 22);
        VIEWS_WITH_IDS.put(R.id.pre_roll_timer, 23);
        VIEWS_WITH_IDS.put(R.id.group_skip, 24);
        // This id comes from the androidx.loader R class, not the app's own R, and is mapped to
        // slot 25 the same way.
        VIEWS_WITH_IDS.put(androidx.loader.R.id.actions, 25);
    }

    /**
     * Bits as in the flag mapping at the end: 0x1 means controls changed, 0x2 content changed, 0x4
     * full refresh. The initial -1 sets all of them before the constructor's invalidateAll runs.
     */
    public long mDirtyFlags = -1;
    public ContentPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, INCLUDES, VIEWS_WITH_IDS));
    }
    public ContentPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included controls binding, at local id 0, whose changes
        // arrive through onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[22]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[20]
            , (androidx.constraintlayout.widget.Group) bindings[24]
            , (androidx.appcompat.widget.AppCompatButton) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (ContentControlsBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.ProgressBar) bindings[16]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (org.sollador.android.util.exo.ui.ExoPlayerView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // These views were found at slots without a mapped id, and their tags are cleared once
        // they have been captured.
        this.imgPoster.setTag(null);
        this.imgLogo.setTag(null);
        // Registers the included binding so its changes are observed as local field 0 and reported
        // through onFieldChange.
        setContainedBinding(this.controls);
        this.layoutPlayer.setTag(null);
        this.txtDescription.setTag(null);
        this.txtDuration.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone marks a full refresh. executeBindings tests 0x6, so the content-driven
                // views are rewritten even if setContent was never called.
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated too, so both refresh on the next pass.
        controls.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so a caller checking this
        // binding also waits for controls.
        if (controls.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is content. Any other id returns false and leaves the state unchanged.
        if (1 == variableId) {
            setContent((Content) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable Content Content) {
        // The field is assigned before the dirty bit is set, so a rebind that follows reads the
        // new value. A null value is accepted and later leaves all three strings null.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies property id 1, the same id that setVariable maps to content.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this one.
        controls.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeControls((ContentControlsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeControls(ContentControlsBinding Controls, int fieldId) {
        // Only field id 0 is handled. It sets 0x1, which executeBindings never tests, so no views
        // in this layout are rewritten for it; only executeBindingsOn(controls) acts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setContent that arrives during
            // execution sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentSummary = null;
        java.lang.String contentLandscapeImage = null;
        java.lang.String contentTitle = null;
        // mContent is read once into a local, so all three getters see the same object even if
        // setContent runs meanwhile.
        org.sollador.android.model.response.content.Content content = mContent;

        // 0x6 covers content (0x2) and full refresh (0x4). Example: after setContent on a clean
        // binding the flags are 0x2, and 0x2 & 0x6 = 0x2, so the strings are read. With only 0x1
        // set, 0x1 & 0x6 = 0, so they are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
                // With null content the strings stay null and are still written below, which
                // clears both texts and passes null to loadImage.
                if (content != null) {
                    // read content.summary
                    contentSummary = content.getSummary();
                    // read content.landscapeImage
                    contentLandscapeImage = content.getLandscapeImage();
                    // read content.title
                    contentTitle = content.getTitle();
                }
        }
        // Same mask as above, so the views are written exactly when the strings were refreshed.
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters.loadImage(this.imgPoster, contentLandscapeImage);
            // The logo is loaded from the same landscape image string as the poster.
            BindingAdapters.loadImage(this.imgLogo, contentLandscapeImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDescription, contentSummary);
            // The duration text is filled from the content title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtDuration, contentTitle);
        }
        // Runs whatever the flags are, so the included binding carries out its own pending work.
        executeBindingsOn(controls);
    }
    /* flag mapping
        flag 0 (0x1L): controls
        flag 1 (0x2L): content
        flag 2 (0x4L): null
    flag mapping end*/
}

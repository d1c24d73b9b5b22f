/*
 * Fills the detail panel of a home background with the fields of a Content object: like percent
 * and vote count, imdbRate, year, age and age description, genre, duration and a dubbed label.
 * setContent or setVariable stores the content and marks the binding dirty. The library then calls
 * executeBindings, which snapshots and clears the dirty bits under a lock, derives every text,
 * colour and visibility from the content, and writes them to the views in one pass. Except for the
 * like percent and vote count texts, which this class holds itself, the views come from the parent
 * IncludedHeaderBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretia.app.tv.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

import org.sollador.android.model.response.content.Content;

public class HomeBackgroundDetailBinding extends IncludedHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Ids listed here take slots 13 to 20; together with slots 0 to 12, which the constructor
        // also reads, they make up the 21 entries that mapBindings allocates.
        viewIndexes.put(R.id.guideline7, 13);
        viewIndexes.put(R.id.background_detail_trailerPlayer, 14);
        viewIndexes.put(R.id.home_background_detail_image, 15);
        viewIndexes.put(R.id.constraintLayout2, 16);
        viewIndexes.put(R.id.home_background_detail_cover_img, 17);
        viewIndexes.put(R.id.home_background_detail_title, 18);
        viewIndexes.put(R.id.home_background_detail_desc, 19);
        viewIndexes.put(R.id.home_background_kids_transparent_layout, 20);
    }
    /**
     * Each bit marks a reason to rebind: setContent sets 0x1 and invalidateAll sets 0x4. Starting
     * at -1 sets every bit until the constructor's invalidateAll replaces the value.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView likePercentText;
    @NonNull
    public final TextView voteCountText;

    public HomeBackgroundDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIndexes));
    }

    public HomeBackgroundDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameters are filled in its own order, so the slot numbers jump around (0,
        // 14, 16, 13, ...); each cast must match the layout's view at that slot.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
                , (PlayerView) bindings[14]
                , (ConstraintLayout) bindings[16]
                , (Guideline) bindings[13]
                , (ShapeableImageView) bindings[17]
                , (TextView) bindings[19]
                , (ImageView) bindings[15]
                , (TextView) bindings[18]
                , (View) bindings[20]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[4]
                , (FlexboxLayout) bindings[1]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                );
        // Tags are cleared on every view that executeBindings writes to. likePercentText and
        // voteCountText are read from slots 5 and 6 into this class's own fields.
        this.rootLayout.setTag(null);
        this.imdbIcon.setTag(null);
        this.likeLayout.setTag(null);
        this.infoRow.setTag(null);
        this.likePercentText = (TextView) bindings[5];
        this.likePercentText.setTag(null);
        this.voteCountText = (TextView) bindings[6];
        this.voteCountText.setTag(null);
        this.genreText.setTag(null);
        this.ageText.setTag(null);
        this.ageDescriptionText.setTag(null);
        this.dubedText.setTag(null);
        this.durationText.setTag(null);
        this.imdbRateText.setTag(null);
        this.yearText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x4 is set, which falls inside the 0x5 mask, so the next executeBindings
                // recomputes every view even if no content was ever set.
                mDirtyFlags = 0x4L;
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
        // Variable id 1 is the content and id 3 the dubbed flag; any other id returns false, so
        // the caller knows this layout has no such variable.
        if (1 == variableId) {
            setContent((Content) variable);
        }
        else if (3 == variableId) {
            setDubedFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable Content Content) {
        this.mContent = Content;
        // The field is written before the dirty bit is raised, so the rebind scheduled below reads
        // the new content.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on bindable property 1 are told first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setDubedFlag(@Nullable Boolean DubedFlag) {
        this.mDubedFlag = DubedFlag;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so a setContent that arrives while
        // the views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Content content = mContent;
        // 0x5 combines 0x1 (content set) and 0x4 (invalidateAll); either bit causes all derived
        // values below to be recomputed.
        long contentChanged = dirtyFlags & 0x5L;
        String likePercent;
        boolean specialDubed;
        int dubedColor;
        int likeLayoutVisibility;
        int infoRowVisibility;
        int imdbRateVisibility;
        int yearVisibility;
        int ageVisibility;
        String durationLabel;
        String dubedLabel;
        int durationVisibility;
        String imdbRate;
        String ageDescription;
        String voteCount;
        String year;
        String age;
        String genre;

        if (contentChanged != 0) {
            Integer likeCount;
            Integer type;
            String movieDuration;
                // Every field is read once into a local. A null content leaves them null or false,
                // which blanks the texts and hides the like layout, imdbRate, year, age and dubbed
                // views.
                if (content != null) {
                    // read content.likePercent
                    likePercent = content.getLikePercent();
                    // read content.likeCount
                    likeCount = content.getLikeCount();
                    // read content.imdbRate
                    imdbRate = content.getImdbRate();
                    // read content.ageDescription
                    ageDescription = content.getAgeDescription();
                    // read content.type
                    type = content.getType();
                    // read content.voteCount
                    voteCount = content.getVoteCount();
                    // read content.isSpecialDubed
                    specialDubed = content.isSpecialDubed();
                    // read content.movieDuration
                    movieDuration = content.getMovieDuration();
                    // read content.year
                    year = content.getYear();
                    // read content.age
                    age = content.getAge();
                    // read content.getGenre
                    genre = content.getGenre();
                } else {
                    likePercent = null;
                    likeCount = null;
                    movieDuration = null;
                    imdbRate = null;
                    ageDescription = null;
                    type = null;
                    voteCount = null;
                    specialDubed = false;
                    year = null;
                    age = null;
                    genre = null;
                }
            // These bits record which side of the special-dubbed choice was taken; 0x20000 on the
            // plain side is what lets the dubbed check further down call content.isDubed().
            if((dirtyFlags & 0x5L) != 0) {
                if(specialDubed) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                }
            }
                // read (content.likeCount) == (null)
                boolean likeCountMissing = likeCount == null;
                // safeUnbox turns a null type into 0, so a missing type counts as not 6 and keeps
                // the info row visible.
                int contentType = ViewDataBinding.safeUnbox(type);
                // read content.isSpecialDubed ? @string/specialDubed : @string/dubed
                dubedLabel = dubedText.getResources().getString(specialDubed ? R.string.specialDubed : R.string.dubed);
                dubedColor = specialDubed ? ViewDataBinding.getColorFromResource(dubedText, R.color.colorAccent)
                        : ViewDataBinding.getColorFromResource(dubedText, R.color.gold);
                // Plain concatenation: a duration of "95" gives "95 |  ". A null duration gives
                // an empty label.
                durationLabel = movieDuration != null ? movieDuration + " |  " : "";
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= likeCountMissing ? 0x10000L : 0x8000L;
            }
                // Null and empty strings are treated alike: both give a length of 0 and so a GONE
                // view.
                int imdbRateLength = imdbRate != null ? imdbRate.length() : 0;
                int yearLength = year != null ? year.length() : 0;
                int ageLength = age != null ? age.length() : 0;
                int genreLength = genre != null ? genre.length() : 0;
                // The like layout hides only when likeCount is null; a count of 0 still shows it.
                likeLayoutVisibility = likeCountMissing ? View.GONE : View.VISIBLE;
                // the info row is hidden for contents of type 6
                boolean infoRowHidden = contentType == 6;
                boolean imdbRateEmpty = imdbRateLength == 0;
                boolean yearEmpty = yearLength == 0;
                boolean ageEmpty = ageLength == 0;
                boolean genreEmpty = genreLength == 0;
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= infoRowHidden ? 0x100L : 0x80L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= imdbRateEmpty ? 0x40L : 0x20L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= yearEmpty ? 0x1000L : 0x800L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= ageEmpty ? 0x400000L : 0x200000L;
            }
            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= genreEmpty ? 0x4000L : 0x2000L;
            }
                // GONE rather than INVISIBLE, so hidden items free their space in the layout.
                infoRowVisibility = infoRowHidden ? View.GONE : View.VISIBLE;
                imdbRateVisibility = imdbRateEmpty ? View.GONE : View.VISIBLE;
                yearVisibility = yearEmpty ? View.GONE : View.VISIBLE;
                ageVisibility = ageEmpty ? View.GONE : View.VISIBLE;
                durationVisibility = genreEmpty ? View.GONE : View.VISIBLE;
        } else {
                // With no dirty bit in 0x5, these defaults are never written, since the view
                // updates below run under the same mask.
                infoRowVisibility = 0;
                imdbRateVisibility = 0;
                likePercent = null;
                likeLayoutVisibility = 0;
                dubedColor = 0;
                voteCount = null;
                yearVisibility = 0;
                ageVisibility = 0;
                genre = null;
                imdbRate = null;
                specialDubed = false;
                ageDescription = null;
                dubedLabel = null;
                year = null;
                durationLabel = null;
                age = null;
                durationVisibility = 0;
        }
        boolean dubed;
        // isDubed is read only on the plain-dubbed path (bit 0x20000) and only when content
        // exists; for example, specialDubed false and isDubed true gives a visible dubed label in
        // gold.
        if ((dirtyFlags & 0x20000L) != 0 && content != null) {
                // read content.isDubed
                dubed = content.isDubed();
        } else {
                dubed = false;
        }
        long dubedChanged = dirtyFlags & 0x5L;
        int dubedVisibility;
        if (dubedChanged != 0) {
            // Special dubbing makes the label visible even if isDubed would return false.
            if (specialDubed) {
                dubed = true;
            }
            if (dubedChanged != 0) {
                dirtyFlags |= dubed ? 0x10L : 0x8L;
            }
            dubedVisibility = dubed ? View.VISIBLE : View.GONE;
        } else {
            dubedVisibility = 0;
        }
        // All views are written together under the 0x5 mask; ageDescriptionText shares the age
        // visibility, and imdbIcon shares imdbRateText's visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            imdbIcon.setVisibility(imdbRateVisibility);
            likeLayout.setVisibility(likeLayoutVisibility);
            infoRow.setVisibility(infoRowVisibility);
            TextViewBindingAdapter.setText(likePercentText, likePercent);
            TextViewBindingAdapter.setText(voteCountText, voteCount);
            TextViewBindingAdapter.setText(genreText, genre);
            TextViewBindingAdapter.setText(ageText, age);
            ageText.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(ageDescriptionText, ageDescription);
            ageDescriptionText.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(dubedText, dubedLabel);
            dubedText.setTextColor(dubedColor);
            dubedText.setVisibility(dubedVisibility);
            TextViewBindingAdapter.setText(durationText, durationLabel);
            durationText.setVisibility(durationVisibility);
            TextViewBindingAdapter.setText(imdbRateText, imdbRate);
            imdbRateText.setVisibility(imdbRateVisibility);
            TextViewBindingAdapter.setText(yearText, year);
            yearText.setVisibility(yearVisibility);
        }
    }
}

/*
 * Binds a Content object to the content detail screen, filling text, text color and visibility for
 * title, summary, ratings, likes, dub label and creator country. setContent stores the content,
 * sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings takes
 * and clears the pending bits under the lock. If either bit is set, it reads the content once and
 * writes every bound view. Higher bits are set only in the local copy of the flags, where they
 * decide whether isDubed and isLive need to be read at all.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quaretia.app.tv.R;

import org.sollador.android.model.response.content.Content;
import org.sollador.android.model.response.content.CustomerContent;

public class ContentDetailBinding3 extends ContentDetailsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Views reached only by id take slots 16 to 51 of the 52-slot bindings array. Slots 0 to
        // 15 are not listed here, so mapBindings locates those views by their layout tags instead.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.detail_parent_scroll, 16);
        viewsWithIds.put(R.id.detail_parent, 17);
        viewsWithIds.put(R.id.background_detail_trailerPlayer, 18);
        viewsWithIds.put(R.id.detail_background_image, 19);
        viewsWithIds.put(R.id.view10, 20);
        viewsWithIds.put(R.id.view11, 21);
        viewsWithIds.put(R.id.detail_group_ctw, 22);
        viewsWithIds.put(R.id.detail_remaining_txt, 23);
        viewsWithIds.put(R.id.detail_remaining_series_txt, 24);
        viewsWithIds.put(R.id.detail_pr_remaining, 25);
        viewsWithIds.put(R.id.detail_ctw_content_duration, 26);
        viewsWithIds.put(R.id.detail_iv_complete_watch, 27);
        viewsWithIds.put(R.id.constraintLayout, 28);
        viewsWithIds.put(R.id.detail_btn_ctw, 29);
        viewsWithIds.put(R.id.detail_btn_ctw_text, 30);
        viewsWithIds.put(R.id.detail_btn_play, 31);
        viewsWithIds.put(R.id.detail_btn_play_text, 32);
        viewsWithIds.put(R.id.detail_btn_play_trailer, 33);
        viewsWithIds.put(R.id.detail_btn_play_trailer_text, 34);
        viewsWithIds.put(R.id.detail_btn_favorite, 35);
        viewsWithIds.put(R.id.detail_btn_favorite_text, 36);
        viewsWithIds.put(R.id.detail_btn_Like, 37);
        viewsWithIds.put(R.id.detail_btn_Like_text, 38);
        viewsWithIds.put(R.id.detail_btn_disLike, 39);
        viewsWithIds.put(R.id.detail_btn_disLike_text, 40);
        viewsWithIds.put(R.id.group_header, 41);
        viewsWithIds.put(R.id.detail_episodes_view, 42);
        viewsWithIds.put(R.id.textView4, 43);
        viewsWithIds.put(R.id.detail_episodes_rv, 44);
        viewsWithIds.put(R.id.detail_seasons_rv, 45);
        viewsWithIds.put(R.id.detail_relative_txt, 46);
        viewsWithIds.put(R.id.detail_relative_rv, 47);
        viewsWithIds.put(R.id.detail_cast_txt, 48);
        viewsWithIds.put(R.id.detail_cast_rv, 49);
        viewsWithIds.put(R.id.detail_comment_txt, 50);
        viewsWithIds.put(R.id.detail_comment_rv, 51);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout relativeRoot;
    /**
     * Declared in this class rather than the superclass. It is filled from slot 6 in the
     * constructor and shows the like percentage.
     */
    @NonNull
    public final android.widget.TextView likePercentText;
    /**
     * Filled from slot 7. It receives the vote count, which stays null when the content has none.
     */
    @NonNull
    public final android.widget.TextView voteCountText;
    // variables
    public long dirtyFlags = -1L;
    public ContentDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Resolves all 52 slots from the root before delegating to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, includes, viewsWithIds));
    }
    public ContentDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, so the slot numbers here
        // are not in ascending order.
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.recyclerview.widget.RecyclerView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[51]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[26]
            , (androidx.recyclerview.widget.RecyclerView) bindings[44]
            , (android.widget.LinearLayout) bindings[42]
            , (androidx.constraintlayout.widget.Group) bindings[22]
            , (android.widget.ImageView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[16]
            , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[45]
            , (androidx.constraintlayout.widget.Barrier) bindings[41]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[2]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.github.prirarel.customs.JustifyTextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[21]
        );
        // Each setTag(null) clears the layout tag by which mapBindings found one of the
        // tag-located views in slots 0 to 15.
        this.creatorCountryText.setTag(null);
        this.titleText.setTag(null);
        this.imdbIcon.setTag(null);
        this.likeLayout.setTag(null);
        this.infoFlexbox.setTag(null);
        // Slots 0, 6 and 7 go to this class's own fields instead of being passed to the
        // superclass.
        this.relativeRoot = (android.widget.RelativeLayout) bindings[0];
        this.relativeRoot.setTag(null);
        this.likePercentText = (android.widget.TextView) bindings[6];
        this.likePercentText.setTag(null);
        this.voteCountText = (android.widget.TextView) bindings[7];
        this.voteCountText.setTag(null);
        this.genreText.setTag(null);
        this.ageText.setTag(null);
        this.ageDescriptionText.setTag(null);
        this.summaryText.setTag(null);
        this.dubText.setTag(null);
        this.durationText.setTag(null);
        this.imdbRateText.setTag(null);
        this.yearText.setTag(null);
        // Stores this binding as the root's tag. invalidateAll then sets bit 0x2 and requests the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. The pass treats 0x1 and 0x2 alike through the 0x3
                // mask, so any pending content bit is still covered.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1L the field starts with.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, the same id setContent passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows it was not handled, and a non-Content
        // value fails the cast.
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
        // The field is written before the bit is set, so the pass started by requestRebind sees
        // the new content. A null content is allowed and binds nulls and default visibilities.
        this.mContent = Content;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll intact.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered. Changes inside a Content therefore never rebind on
        // their own; only setContent or invalidateAll do.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step. A setContent arriving during this
        // pass then sets a fresh bit and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Content content = this.mContent;
        java.lang.String voteCountValue = null;
        java.lang.String contentLikePercent = null;
        java.lang.String contentCreatorCountry = null;
        java.lang.String creatorCountryLabel = null;
        java.lang.String ContentTitle = null;
        java.lang.String contentAgeDescription = null;
        java.lang.String ContentSummary = null;
        java.lang.String contentGenre = null;
        java.lang.String contentYear = null;
        java.lang.String contentImdbRate = null;
        java.lang.String contentAge = null;
        java.lang.String dubedLabel = null;
        java.lang.String movieDurationLabel = null;
        boolean contentIsSpecialDubed = false;
        boolean contentCreatorCountryNull = false;
        int dubedLabelColor = 0;
        int likeStatusVisibility = 0;
        int typeVisibility = 0;
        int imdbRateVisibility = 0;
        int genreVisibility = 0;
        int yearVisibility = 0;
        int ageVisibility = 0;

        // Bit 0x1 (new content) or 0x2 (full invalidate) recomputes everything. With neither set,
        // all locals keep their defaults and the views are not touched.
        if ((dirtyFlags & 0x3L) != 0) {
            CustomerContent contentCustomerContent = null;
            java.lang.String contentVoteCount = null;
            java.lang.Integer contentType = null;
            java.lang.String contentMovieDuration = null;

            // With a null content every read is skipped. The strings stay null, isSpecialDubed
            // stays false and the type unboxes to 0.
            if (content != null) {
                // read Content.likePercent
                contentLikePercent = content.getLikePercent();
                // read Content.customerContent
                contentCustomerContent = content.getCustomerContent();
                // read Content.voteCount
                contentVoteCount = content.getVoteCount();
                // read Content.isSpecialDubed
                contentIsSpecialDubed = content.isSpecialDubed();
                // read Content.movieDuration
                contentMovieDuration = content.getMovieDuration();
                // read Content.year
                contentYear = content.getYear();
                // read Content.title
                ContentTitle = content.getTitle();
                // read Content.imdbRate
                contentImdbRate = content.getImdbRate();
                // read Content.ageDescription
                contentAgeDescription = content.getAgeDescription();
                // read Content.type
                contentType = content.getType();
                // read Content.summary
                ContentSummary = content.getSummary();
                // read Content.creatorCountry
                contentCreatorCountry = content.getCreatorCountry();
                // read Content.age
                contentAge = content.getAge();
                // read Content.genre
                contentGenre = content.getGenre();
            }
            // These bits live only in the local copy. Bit 0x400000, set when the content is not
            // special dubbed, is what later allows isDubed to be read.
            if((dirtyFlags & 0x3L) != 0) {
                    if(contentIsSpecialDubed) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
            }
            // read Content.customerContent != null ? Content.customerContent.likeStatus : null
            java.lang.Boolean contentCustomerContentLikeStatus = contentCustomerContent != null ? contentCustomerContent.getLikeStatus() : null;
            if (contentVoteCount != null) {
                voteCountValue = contentVoteCount;
            }
            // read Content.isSpecialDubed ? R.string.specialDubed : R.string.dubed
            dubedLabel = dubText.getResources().getString(contentIsSpecialDubed ? R.string.specialDubed : R.string.dubed);
            // read Content.isSpecialDubed ? R.color.colorAccent : R.color.gold
            dubedLabelColor = ViewDataBinding.getColorFromResource(dubText, contentIsSpecialDubed ? R.color.colorAccent : R.color.gold);
            // read Content.movieDuration + " |  "
            movieDurationLabel = contentMovieDuration + " |  ";
            // safeUnbox turns a null type into 0, so a missing type is not 6 and leaves the info
            // flexbox visible.
            int safeUnboxContentType = ViewDataBinding.safeUnbox(contentType);
            contentCreatorCountryNull = contentCreatorCountry == null;
            // Built even when the country is null, giving " | null". In that case the country
            // logic below hides the view, so the text is never seen.
            creatorCountryLabel = " | " + contentCreatorCountry;
            if((dirtyFlags & 0x3L) != 0) {
                    if(contentCreatorCountryNull) {
                            // Bit 0x1000 marks a non-null country, the only case in which the
                            // empty-string test below is needed.
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
            }
            // A null string counts as length 0, so both null and "" hide the matching view.
            // Example: year "2020" gives length 4, contentYearEmpty false and yearVisibility 0.
            int contentYearLength = contentYear != null ? contentYear.length() : 0;
            int contentImdbRateLength = contentImdbRate != null ? contentImdbRate.length() : 0;
            int contentAgeLength = contentAge != null ? contentAge.length() : 0;
            int contentGenreLength = contentGenre != null ? contentGenre.length() : 0;
            boolean contentCustomerContentLikeStatusNull = contentCustomerContentLikeStatus == null;
            boolean contentTypeIsSix = safeUnboxContentType == 6;
            boolean contentYearEmpty = contentYearLength == 0;
            boolean contentImdbRateEmpty = contentImdbRateLength == 0;
            boolean contentAgeEmpty = contentAgeLength == 0;
            boolean contentGenreEmpty = contentGenreLength == 0;
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentCustomerContentLikeStatusNull ? 0x8000L : 0x4000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentTypeIsSix ? 0x80000L : 0x40000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentYearEmpty ? 0x200000L : 0x100000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentImdbRateEmpty ? 0x8L : 0x4L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentAgeEmpty ? 0x8000000L : 0x4000000L;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentGenreEmpty ? 0x800L : 0x400L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. The like layout hides when there is no
            // customer content or its like status is null. The info flexbox hides when the type
            // equals 6.
            likeStatusVisibility = contentCustomerContentLikeStatusNull ? 8 : 0;
            typeVisibility = contentTypeIsSix ? 8 : 0;
            yearVisibility = contentYearEmpty ? 8 : 0;
            imdbRateVisibility = contentImdbRateEmpty ? 8 : 0;
            ageVisibility = contentAgeEmpty ? 8 : 0;
            genreVisibility = contentGenreEmpty ? 8 : 0;
        }
        // read Content.creatorCountry == ""
        boolean contentCreatorCountryMissing = (dirtyFlags & 0x1000L) != 0 && "".equals(contentCreatorCountry);
        boolean contentIsDubed = false;
        // isDubed is read only when the content is not special dubbed, because special dubbing
        // already decides the result.
        if ((dirtyFlags & 0x400000L) != 0 && content != null) {
            // read Content.isDubed
            contentIsDubed = content.isDubed();
        }
        int dubedVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a null country makes contentCreatorCountryMissing true here, "" made it
            // true above, and "X" leaves it false.
            if (contentCreatorCountryNull) {
                contentCreatorCountryMissing = true;
            }
            // Special dubbing counts as dubbed, so the dub label shows for either flag. Its text
            // and color were already chosen from isSpecialDubed above.
            if (contentIsSpecialDubed) {
                contentIsDubed = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    if(contentCreatorCountryMissing) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentIsDubed ? 0x20000L : 0x10000L;
            }
            // The dub text is visible (0) only when dubbed and GONE (8) otherwise.
            dubedVisibility = contentIsDubed ? 0 : 8;
        }
        else {
            contentCreatorCountryMissing = false;
        }
        boolean contentIsLive = false;
        // isLive is read only when the country is present (bit 0x10), since a missing country
        // hides the view regardless.
        if ((dirtyFlags & 0x10L) != 0 && content != null) {
            // read Content.isLive
            contentIsLive = content.isLive();
        }
        int creatorCountryVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // the country is hidden when it is missing or the content is live
            if (contentCreatorCountryMissing) {
                // From here on, contentIsLive serves as the hide flag and no longer reflects only
                // the content's own live state. Example: a null country gives
                // creatorCountryVisibility 8 for content that is not live.
                contentIsLive = true;
            }
            if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= contentIsLive ? 0x200L : 0x100L;
            }
            creatorCountryVisibility = contentIsLive ? 8 : 0;
        }
        // Every bound view is written whenever either bit is set; no individual view is skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.creatorCountryText, creatorCountryLabel);
            this.creatorCountryText.setVisibility(creatorCountryVisibility);
            TextViewBindingAdapter.setText(this.titleText, ContentTitle);
            this.imdbIcon.setVisibility(imdbRateVisibility);
            this.likeLayout.setVisibility(likeStatusVisibility);
            this.infoFlexbox.setVisibility(typeVisibility);
            TextViewBindingAdapter.setText(this.likePercentText, contentLikePercent);
            TextViewBindingAdapter.setText(this.voteCountText, voteCountValue);
            TextViewBindingAdapter.setText(this.genreText, contentGenre);
            this.genreText.setVisibility(genreVisibility);
            TextViewBindingAdapter.setText(this.ageText, contentAge);
            this.ageText.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(this.ageDescriptionText, contentAgeDescription);
            // The age description shares ageVisibility, so it hides whenever the age is null or
            // empty, whatever its own value.
            this.ageDescriptionText.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(this.summaryText, ContentSummary);
            TextViewBindingAdapter.setText(this.dubText, dubedLabel);
            // The color is resolved through dubText's resources: colorAccent for special dubbed
            // content, gold otherwise.
            this.dubText.setTextColor(dubedLabelColor);
            this.dubText.setVisibility(dubedVisibility);
            TextViewBindingAdapter.setText(this.durationText, movieDurationLabel);
            // The duration is shown or hidden by genreVisibility, not by a check on its own value.
            this.durationText.setVisibility(genreVisibility);
            TextViewBindingAdapter.setText(this.imdbRateText, contentImdbRate);
            this.imdbRateText.setVisibility(imdbRateVisibility);
            TextViewBindingAdapter.setText(this.yearText, contentYear);
            this.yearText.setVisibility(yearVisibility);
        }
    }

}

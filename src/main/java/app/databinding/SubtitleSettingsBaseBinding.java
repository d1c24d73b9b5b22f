/*
 * Holds final references to the subtitle settings views and one bindable Boolean. The views are
 * three size rows, each made of a layout, image and text, plus four guidelines, a subtitle list,
 * an on/off switch and two label texts. A subclass passes all seventeen views once, through the
 * constructor. The subclass setter fills mSubtitlesEnabled, and nothing in this base class reads
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SubtitleSettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintSubLarge;

    @NonNull
    public final ConstraintLayout constraintSubMedium;

    @NonNull
    public final ConstraintLayout constraintSubSmall;

    /**
     * guideline through guideline3 are stored for access only; nothing here reads them.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final AppCompatImageView imgLarge;

    @NonNull
    public final AppCompatImageView imgMedium;

    @NonNull
    public final AppCompatImageView imgSmall;

    @NonNull
    public final RecyclerView rvSubtitles;

    @NonNull
    public final Switch subtitleToggle;

    @NonNull
    public final AppCompatTextView tvLarge;

    @NonNull
    public final AppCompatTextView tvMedium;

    /**
     * Belongs to the small-size row, next to imgSmall and constraintSubSmall, even though no size
     * is in its name.
     */
    @NonNull
    public final AppCompatTextView tvName;

    @NonNull
    public final TextView txtSubtitleSize;

    @NonNull
    public final TextView txtTxtSubtitleOn;

    /**
     * Nullable Boolean. It stays null until setVariable receives id 2 or the setter is called
     * directly.
     */
    @Bindable
    public Boolean mSubtitlesEnabled;

    /**
     * The order runs large, medium, small for the layouts and images, but the texts come as large,
     * medium, then tvName. Subclasses must match it by position.
     */
    public SubtitleSettingsBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                       ConstraintLayout constraintSubLarge, ConstraintLayout constraintSubMedium,
                                       ConstraintLayout constraintSubSmall, Guideline guideline,
                                       Guideline guideline1, Guideline guideline2, Guideline guideline3,
                                       AppCompatImageView imgLarge, AppCompatImageView imgMedium,
                                       AppCompatImageView imgSmall, RecyclerView rvSubtitles,
                                       Switch subtitleToggle, AppCompatTextView tvLarge,
                                       AppCompatTextView tvMedium, AppCompatTextView tvName,
                                       TextView txtSubtitleSize, TextView txtTxtSubtitleOn) {
        super(bindingComponent, root, localFieldCount);
        this.constraintSubLarge = constraintSubLarge;
        this.constraintSubMedium = constraintSubMedium;
        this.constraintSubSmall = constraintSubSmall;
        this.guideline = guideline;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.imgLarge = imgLarge;
        this.imgMedium = imgMedium;
        this.imgSmall = imgSmall;
        this.rvSubtitles = rvSubtitles;
        this.subtitleToggle = subtitleToggle;
        this.tvLarge = tvLarge;
        this.tvMedium = tvMedium;
        this.tvName = tvName;
        this.txtSubtitleSize = txtSubtitleSize;
        this.txtTxtSubtitleOn = txtTxtSubtitleOn;
    }
}

/*
 * Gathers typed references to every view of a content detail screen, together with the nested
 * ContentControlsBinding and a bindable Content value. The views include the action buttons,
 * poster and logo images, player area, progress indicators, and title, description and duration
 * texts. Subclasses receive the extracted views through the constructor and must implement
 * setContent to accept a Content. The constructor only stores references; no view is touched or
 * checked here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.sollador.android.model.response.content.Content;
import org.sollador.android.util.exo.ui.ExoPlayerView;

public abstract class ContentDetailBinding extends ViewDataBinding {

	@NonNull
	public final LinearLayout container;
	@NonNull
	public final AppCompatButton btnPlay;
	@NonNull
	public final AppCompatButton btnFavorite;
	@NonNull
	public final AppCompatButton btnShare;
	@NonNull
	public final AppCompatButton btnDownload;
	@NonNull
	public final AppCompatButton btnWatch;
	@NonNull
	public final AppCompatButton btnTrailer;
	/**
	 * Group is a ConstraintLayout helper: setting its visibility applies to every view it
	 * references, so groupInfo and groupControls each show or hide a set of views at once.
	 */
	@NonNull
	public final Group groupInfo;
	@NonNull
	public final Group groupControls;
	@NonNull
	public final AppCompatButton btnBack;
	@NonNull
	public final AppCompatImageView imgPoster;
	@NonNull
	public final FrameLayout frameContainer;
	@NonNull
	public final AppCompatImageView imgLogo;
	/**
	 * Nested binding for the controls sub-layout; its icon, image and text views are reached
	 * through it rather than through fields here.
	 */
	@NonNull
	public final ContentControlsBinding controls;
	@NonNull
	public final LinearLayout layoutDetails;
	@NonNull
	public final View divider;
	@NonNull
	public final ConstraintLayout rootLayout;
	@NonNull
	public final ConstraintLayout layoutPlayer;
	@NonNull
	public final ProgressBar progressLoading;
	@NonNull
	public final ProgressBar progressBuffer;
	/**
	 * Unlike progressLoading and progressBuffer, this is a Material LinearProgressIndicator, which
	 * adds methods such as setProgressCompat on top of ProgressBar.
	 */
	@NonNull
	public final LinearProgressIndicator progressBar;
	@NonNull
	public final AppCompatTextView txtTitle;
	@NonNull
	public final AppCompatTextView txtDescription;
	@NonNull
	public final AppCompatTextView txtDuration;
	@NonNull
	public final ExoPlayerView playerView;
	@NonNull
	public final ImageView imgThumbnail;
	@Bindable
	public Content mContent;

	/**
	 * The argument order must match the order in which the subclass extracts views. Many
	 * parameters share a type, including seven AppCompatButtons, so swapping two of them would
	 * compile but wire the wrong view.
	 */
	public ContentDetailBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, AppCompatButton btnPlay,
						 AppCompatButton btnFavorite, AppCompatButton btnShare, AppCompatButton btnDownload, AppCompatButton btnWatch,
						 AppCompatButton btnTrailer, Group groupInfo, Group groupControls, AppCompatButton btnBack, AppCompatImageView imgPoster,
						 FrameLayout frameContainer, AppCompatImageView imgLogo, ContentControlsBinding controls, LinearLayout layoutDetails,
						 View divider, ConstraintLayout rootLayout, ConstraintLayout layoutPlayer, ProgressBar progressLoading,
						 ProgressBar progressBuffer, LinearProgressIndicator progressBar, AppCompatTextView txtTitle,
						 AppCompatTextView txtDescription, AppCompatTextView txtDuration, ExoPlayerView playerView, ImageView imgThumbnail) {
		super(bindingComponent, root, localFieldCount);
		this.container = container;
		this.btnPlay = btnPlay;
		this.btnFavorite = btnFavorite;
		this.btnShare = btnShare;
		this.btnDownload = btnDownload;
		this.btnWatch = btnWatch;
		this.btnTrailer = btnTrailer;
		this.groupInfo = groupInfo;
		this.groupControls = groupControls;
		this.btnBack = btnBack;
		this.imgPoster = imgPoster;
		this.frameContainer = frameContainer;
		this.imgLogo = imgLogo;
		this.controls = controls;
		this.layoutDetails = layoutDetails;
		this.divider = divider;
		this.rootLayout = rootLayout;
		this.layoutPlayer = layoutPlayer;
		this.progressLoading = progressLoading;
		this.progressBuffer = progressBuffer;
		this.progressBar = progressBar;
		this.txtTitle = txtTitle;
		this.txtDescription = txtDescription;
		this.txtDuration = txtDuration;
		this.playerView = playerView;
		this.imgThumbnail = imgThumbnail;
	}

	/**
	 * Declared nullable, so implementations must accept a null Content.
	 */
	public abstract void setContent(@Nullable Content content);
}

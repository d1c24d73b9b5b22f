/*
 * Feeds a RecyclerView with Content cards and picks one of two layouts by contentId: an item whose
 * contentId is -1 becomes a text-only card, and every other item becomes a poster card with lock,
 * dubbed and optional series thumbnail views. The list lives in an AsyncListDiffer, so callers
 * pass whole lists through submitList, and the differ works out the changes before the adapter is
 * notified. Both holders send clicks to onItemClicked and focus gains to onFocusChanged, with the
 * holder's adapter position at the moment of the event. Poster cards for series also run a
 * vertical shrink animation while they hold focus.
 */
package app.ui.content

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomePageContentBindingBase
import app.databinding.ShowMoreItemBinding
import app.settings.AppUtils
import app.util.hide
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quaretia.app.tv.R
import org.sollador.android.model.response.content.Content

/**
 * The two callbacks are shared by every holder the adapter creates; animate is passed to each
 * poster bind and, when true, forces the bound item's price to 0.
 */
class ContentAdapter(
    private val onItemClicked: (View, Int, Content) -> Unit,
    private val onFocusChanged: (Content, Int, View) -> Unit,
    private val animate: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigned when the adapter is attached; because it is lateinit, reading it before
     * onAttachedToRecyclerView runs throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Returns -1 for the contentId -1 and 0 otherwise; onCreateViewHolder matches on these exact
     * values, so a change here must be made there too.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position].contentId) {
            -1 -> -1
            else -> 0
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * Chooses the bind path by holder class rather than by view type; only poster holders receive
     * the animate flag.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SeriesCardHolder) {
            val item = differ.currentList[position]
            holder.bind(item, onFocusChanged, animate)
        } else if (holder is ContentCardHolder) {
            val item = differ.currentList[position]
            holder.bind(item, onFocusChanged)
        }
    }

    /**
     * Any view type other than -1 falls through to the poster card, so no type is rejected here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            -1 -> {
                val binding = ShowMoreItemBinding.inflate(LayoutInflater.from(parent.context))
                ContentCardHolder(onItemClicked, binding)
            }
            else -> {
                val binding = HomePageContentBindingBase.inflate(LayoutInflater.from(parent.context))
                SeriesCardHolder(onItemClicked, binding)
            }
        }
    }

    /**
     * Replaces the whole list; the diff runs asynchronously, so currentList and getItemCount show
     * the new list only after the differ posts its result.
     */
    fun submitList(list: List<Content>) {
        differ.submitList(list)
    }

    /**
     * Must stay above differ: Kotlin runs property initializers in declaration order, so moving
     * this below would hand AsyncListDiffer a callback that is not yet initialized.
     */
    val diffCallback = object : DiffUtil.ItemCallback<Content>() {

        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem.contentId == newItem.contentId
        }

        // Change detection is only as fine as Content.equals; the annotation silences the lint
        // check on this equality.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Holds the displayed list; item count, view types and both bind paths read
     * differ.currentList, and the adapter keeps no other copy.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    /**
     * Poster card; binding.content is set for the layout's data binding, and bind fills the other
     * views by hand.
     */
    class SeriesCardHolder(
        private val onItemClicked: (View, Int, Content) -> Unit,
        val binding: HomePageContentBindingBase
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            item: Content,
            onFocusChanged: (Content, Int, View) -> Unit,
            animate: Boolean
        ) {
            val layout = binding.parentChildView
            binding.content = item
            // Replaces any listener from an earlier bind, so a recycled holder reacts only to the
            // item bound last.
            layout.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    if (item.isSeries) {
                        // Scales Y from 1 to 0.8 around the view centre over 500 ms; fillAfter
                        // keeps the shrunk size until the focus-loss animation takes it from 0.8
                        // back to 1.
                        val scaleAnimation =
                            ScaleAnimation(
                                1f,
                                1f,
                                1f,
                                0.8f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            )
                        scaleAnimation.duration = 500
                        scaleAnimation.fillAfter = true
                        binding.thumbnailImage.startAnimation(scaleAnimation)
                        binding.lockImage.startAnimation(scaleAnimation)

                    }
                    // Reported only on focus gain, since focus loss only plays the reverse
                    // animation; the position is read when focus arrives, so it can be NO_POSITION
                    // if the item has been removed.
                    onFocusChanged(item, absoluteAdapterPosition, layout)
                } else {
                    if (item.isSeries) {
                        val scaleAnimation =
                            ScaleAnimation(
                                1f,
                                1f,
                                0.8f,
                                1f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            )
                        scaleAnimation.duration = 500
                        scaleAnimation.fillAfter = true
                        binding.thumbnailImage.startAnimation(scaleAnimation)
                        binding.lockImage.startAnimation(scaleAnimation)
                    }
                }
            }
            layout.setOnClickListener { onItemClicked(it, absoluteAdapterPosition, item) }

            // With animate true the price always ends at 0 (5 becomes 0, null becomes 0, 0 stays
            // 0); with animate false it is left alone. This changes the Content object held in the
            // differ's list.
            if ((item.price == null || item.price != 0) && animate) {
                item.price = 0
            }
            // Visibility is set in both branches, so a recycled holder does not keep the previous
            // item's lock or dubbed badge.
            if (item.isLocked)
                AppUtils.show(binding.contentLock)
            else binding.contentLock.hide()
            if (item.isDubed)
                AppUtils.show(binding.contentDubbed)
            else binding.contentDubbed.hide()
            val titleText = binding.titleText
            titleText.text = item.tagDescription
            titleText.setTextColor(
                ContextCompat.getColor(
                    titleText.context,
                    R.color.white
                )
            )
            // The poster loads for every item; CenterCrop runs before RoundedCorners(10), so the
            // corners are rounded on the cropped bitmap.
            ImageLoader.with(binding.posterImage.context)
                .load(item.tagImage)
                .apply(
                    RequestOptions().transform(
                        CenterCrop(),
                        RoundedCorners(10)
                    )
                )
                .into(binding.posterImage)

            // Only series get the thumbnail and lock images, with the same tagImage and
            // transforms; these are the same items that animate on focus.
            if (item.isSeries) {
                ImageLoader.with(binding.thumbnailImage.context)
                    .load(item.tagImage)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                    )
                    .into(binding.thumbnailImage)
                ImageLoader.with(binding.lockImage.context)
                    .load(item.tagImage)
                    .apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                    )
                    .into(binding.lockImage)
            }
        }
    }

    /**
     * Text-only card for the contentId -1 item; it shows title rather than tagDescription and has
     * no animation.
     */
    class ContentCardHolder(
        private val onItemClicked: (View, Int, Content) -> Unit,
        private val binding: ShowMoreItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Returns the root layout, which onBindViewHolder ignores; unlike the poster card, losing
         * focus does nothing here.
         */
        fun bind(item: Content, onFocusChanged: (Content, Int, View) -> Unit): ConstraintLayout {
            binding.titleText.text = item.title
            val layout = binding.parentChildView
            layout.setOnClickListener {
                onItemClicked(it, absoluteAdapterPosition, item)
            }
            layout.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onFocusChanged(item, absoluteAdapterPosition, layout)
                }
            }
            return layout
        }

    }

}

/*
 * Shows a row of Content items as portrait cards, where an item with contentId -1 becomes a "show
 * more" tile instead. submitList hands each new list to AsyncListDiffer, getItemViewType picks the
 * holder kind, and onBindViewHolder attaches the caller's click and focus lambdas. Content cards
 * set the item on the data-binding layout and load portraitImage through Glide. For series they
 * also fill a cover and a poster view, which shrink vertically while the card has focus and grow
 * back when it loses focus.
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
import app.databinding.PortraitContentBinding
import app.databinding.ShowMoreItemBinding
import com.quaretia.app.tv.R
import com.bumptech.glide.request.RequestOptions
import org.sollador.android.model.response.content.Content
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide as ImageLoader

class PortraitAdapter(
    private val onItemClicked: (View, Int, Content?) -> Unit,
    private val onFocusChanged: (Content?, Int, View?) -> Unit,
    private val freeOnly: Boolean,
    private val wideLayout: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemCallback = PortraitItemDiffCallback()
    /**
     * All reads of the shown list go through differ.currentList, which changes only when a diff
     * result is applied.
     */
    private val differ = AsyncListDiffer(this, itemCallback)

    override fun getItemCount(): Int = differ.currentList.size

    // An item with contentId -1 is shown as the "show more" entry.
    override fun getItemViewType(position: Int): Int {
        // For example, ids [7, -1] yield types [0, -1], and a null id yields 0 like any regular
        // item.
        if (differ.currentList[position].contentId!=null){
            if (differ.currentList[position].contentId==-1){
                return -1
            }else{
                return 0
            }
        }else
        return 0
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are matched by class, so a holder of any other class is skipped without binding.
        if (holder is PortraitContentHolder)
            holder.bind(differ.currentList[position], onFocusChanged, freeOnly)
        else if (holder is PortraitShowMoreHolder){
            holder.bind(differ.currentList[position], onFocusChanged, freeOnly)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 builds the show-more tile and every other value builds a content card, with
        // wideLayout passed on as the card's darkText flag.
        return if (viewType==-1){
            PortraitShowMoreHolder(onItemClicked, ShowMoreItemBinding.inflate(LayoutInflater.from(parent.context)))
        }
        else
            PortraitContentHolder(onItemClicked, PortraitContentBinding.inflate(LayoutInflater.from(parent.context)),wideLayout)
    }

    fun submitList(list: List<Content>) {
        // The diff runs asynchronously, so the old list stays visible and counted until the result
        // is dispatched.
        differ.submitList(list)
    }

    /**
     * darkText selects black title text instead of white.
     */
    class PortraitContentHolder(
        private val onItemClicked: (View, Int, Content?) -> Unit,
        private val binding: PortraitContentBinding,
        private val darkText: Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Content,
            onFocusChanged: (Content?, Int, View?) -> Unit,
            freeOnly: Boolean
        ) {
            // This sets the layout's data-binding variable; the explicit view assignments below
            // run after it in the same bind call.
            binding.content = item
            binding.parentChildView.apply {
                this.setOnFocusChangeListener { view, b ->
                    if (b) {
                        if (item.isSeries) {
                            // Scales only vertically, from full height to 80%, with the pivot at
                            // the view's centre, so the cover and poster shrink evenly toward
                            // their middle.
                            val anim = ScaleAnimation(
                                1f, 1f, // Horizontal factor
                                1f, .8f, // Vertical factor
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                            )

// duration of animation in millis
                            anim.duration = 500
                            // fillAfter keeps the shrunk size once the 500 ms run ends, so the
                            // card stays shrunk until the reverse animation starts on focus loss.
                            anim.fillAfter = true

                            // One Animation instance drives both views, so they shrink in step.
                            binding.contentCover.startAnimation(anim)
                            binding.contentPoster.startAnimation(anim)
                        }
                        // Focus gain is reported for series and non-series items alike, after any
                        // animation has been started.
                        onFocusChanged(item, adapterPosition, binding.parentChildView)

                    }else{
                        // The reverse scale runs from 80% back to full height on every focus loss
                        // of a series item, and fillAfter leaves the views at full size.
                        if (item.isSeries) {
                            val anim = ScaleAnimation(
                                1f, 1f, // Horizontal factor
                                .8f, 1f, // Vertical factor
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
                            )

// duration of animation in millis
                            anim.duration = 500
                            anim.fillAfter = true
                            binding.contentCover.startAnimation(anim)
                            binding.contentPoster.startAnimation(anim)
                        }
                    }

                }
                // adapterPosition is read when the click happens, not when the card is bound, so
                // it reflects moves made after binding.
                this.setOnClickListener {
                    onItemClicked(it, adapterPosition, item)
                }
                // This writes to the Content instance itself, so the zero price stays on that
                // object after bind and reaches onItemClicked.
                if (item.price != 0 && freeOnly) {
                    item.price = 0
                }
                // Both branches set the visibility so a recycled card never shows the previous
                // item's badge.
                if (item.isLocked) {
                    binding.dubbedBadge.visibility = View.VISIBLE
                } else {
                    binding.dubbedBadge.visibility = View.GONE
                }
                binding.titleText.apply {
                    text = item.title
                    setTextColor(
                        ContextCompat.getColor(
                            this.context,
                            if (darkText) R.color.black else R.color.white
                        )
                    )
                }

            }

           // Every card loads portraitImage into contentImg, center-cropped with 10-pixel rounded
           // corners.
           ImageLoader.with(binding.contentImg.context).load(item.portraitImage)
               .apply(
                   RequestOptions()
                       .transform(CenterCrop(), RoundedCorners(10))
               )
               .into(binding.contentImg)

            // Series cards load the same portraitImage into contentCover and contentPoster as
            // well; for non-series items this bind starts no request on those views.
            if (item.isSeries){

                ImageLoader.with(binding.contentCover.context).load(item.portraitImage)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(10))
                    )
                    .into(binding.contentCover)

                ImageLoader.with(binding.contentPoster.context).load(item.portraitImage)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(10))
                    )
                    .into(binding.contentPoster)
            }

        }
    }

    /**
     * Binds the title and the two listeners; clicks and focus gains report
     * absoluteAdapterPosition, the position relative to the RecyclerView.
     */
    class PortraitShowMoreHolder(
        private val onItemClicked: (View, Int, Content?) -> Unit,
        private val binding: ShowMoreItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Content,
            onFocusChanged: (Content?, Int, View?) -> Unit,
            freeOnly: Boolean
        ): ConstraintLayout {
            binding.titleText.text = item.title
            return binding.parentChildView.apply {
                this.setOnClickListener {
                    onItemClicked(it, absoluteAdapterPosition, item)
                }
                this.setOnFocusChangeListener { view, b ->
                    if (b) {
                        onFocusChanged(item, absoluteAdapterPosition, binding.parentChildView)
                    }
                }
            }

        }
    }

    class PortraitItemDiffCallback : DiffUtil.ItemCallback<Content>() {
        /**
         * Identity is contentId alone, so null ids match each other, and so do repeated -1
         * show-more entries.
         */
        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
            oldItem.contentId == newItem.contentId

        /**
         * A matched item is rebound only when Content equality says it changed; the annotation
         * silences lint's warning about using == here.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
            oldItem == newItem
    }

}

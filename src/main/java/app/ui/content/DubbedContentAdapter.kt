/*
 * Shows Content items in a RecyclerView as content cards or title cells, choosing the cell from
 * whether contentId equals -1. submitList passes each new list to an AsyncListDiffer that diffs it
 * off the main thread with ContentDiffCallback and then updates this adapter, and all item reads
 * go through differ.currentList. Content cards show lock and dubbed badges, a white title and a
 * poster image, and series cards also load and scale thumbnailImage and lockImage on focus
 * changes. Both holder kinds replace their click and focus listeners on every bind and report the
 * adapter position when the event happens.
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
import com.bumptech.glide.Glide as ImageLoader
import app.util.hide
import app.util.show
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quaretia.app.tv.R
import org.sollador.android.model.response.content.Content

class DubbedContentAdapter(
    private val onItemClicked: ((view: View, position: Int, content: Content?) -> Unit),
    private val onFocusChanged: ((content: Content?, position: Int, parent: View) -> Unit),
    val playOnFocus: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val diffCallback = ContentDiffCallback()
    /**
     * currentList is replaced only after the background diff finishes, so it may lag behind the
     * most recent submitList call.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    
    /**
     * Assigned only when the adapter is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    
    /**
     * A contentId of -1 yields TITLE_TYPE; every other id, such as 0 or 12, yields CONTENT_TYPE.
     */
    override fun getItemViewType(position: Int): Int {
        return if (differ.currentList[position].contentId != -1) {
            CONTENT_TYPE
        } else {
            TITLE_TYPE
        }
    }
    
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
    
    override fun getItemCount(): Int {
        return differ.currentList.size
    }
    
    /**
     * The instance check matches the holder created for this position's view type; the same
     * Content is then bound, with playOnFocus given only to content cards.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MediaViewHolder) {
            val videoContent = differ.currentList[position]
            holder.bind(videoContent, onFocusChanged, playOnFocus)
        } else if (holder is TitleViewHolder) {
            val titleContent = differ.currentList[position]
            holder.bind(titleContent, onFocusChanged)
        }
    }
    
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // This compares against TITLE_TYPE.
        return if (viewType == TITLE_TYPE) {
            TitleViewHolder(
                onItemClicked,
                ShowMoreItemBinding.inflate(LayoutInflater.from(parent.context))
            )
        } else {
            MediaViewHolder(
                onItemClicked,
                HomePageContentBindingBase.inflate(LayoutInflater.from(parent.context))
            )
        }
    }
    
    /**
     * Resubmitting the very same List instance is ignored by AsyncListDiffer, so updates need a
     * new list object.
     */
    fun submitList(list: List<Content>) {
        differ.submitList(list)
    }
    
    class MediaViewHolder(
        private val onItemClicked: ((view: View, position: Int, content: Content?) -> Unit),
        val binding: HomePageContentBindingBase
    
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The focus callback's second argument receives absoluteAdapterPosition despite its
         * parameter name.
         */
        fun bind(
            item: Content,
            onFocusChanged: ((content: Content?, playType: Int, parent: View) -> Unit),
            playOnFocus: Boolean
        ) {
            binding.apply {
                val itemView = parentChildView
                this.item = item
                // Only series cards animate; focus gain also reports the item, its position and
                // the card view, while focus loss only runs the reverse scale.
                itemView.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (item.isSeries){
                            // Width stays at 1 while height goes from 1 to 0.8 around the view's
                            // centre, so thumbnailImage and lockImage shrink toward their middle.
                            val scaleAnimation = ScaleAnimation(
                                1f,
                                1f, 1f, 0.8f, /* Initial Y-scale 1 (no scaling) to target Y-scale 0.8 (80%) */
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            scaleAnimation.duration = 500
                            // Without fillAfter the images would return to full height as soon as
                            // the 500 ms animation ends.
                            scaleAnimation.fillAfter = true
                            binding.thumbnailImage.startAnimation(scaleAnimation)
                            binding.lockImage.startAnimation(scaleAnimation)
                        }
                        onFocusChanged.invoke(
                            item,
                            absoluteAdapterPosition,
                            binding.parentChildView
                        )
                    } else {
                        if (item.isSeries){
                            // Height runs from 0.8 back to 1 around the centre, undoing the
                            // focus-gain scale, and fillAfter holds the result.
                            val scaleAnimation = ScaleAnimation(
                                1f, 1f, 0.8f, 1f,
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
                // The position is read when the click happens, so it reflects moves made after
                // bind and is RecyclerView.NO_POSITION once the holder is removed.
                itemView.setOnClickListener {
                    onItemClicked.invoke(
                        it,
                        absoluteAdapterPosition,
                        item,
                    )
                }
                // Changes the price on the Content held in differ.currentList itself, so the zero
                // stays on that item for later binds and for diffing.
                if (item.price != 0 && playOnFocus) {
                    item.price = 0
                }
                // Both badges are set on every bind because recycled holders would otherwise keep
                // the badge state of a previous item.
                if (item.isLocked) {
                    binding.contentLock.show()
                } else binding.contentLock.hide()
                if (item.isDubed){
                    binding.contentDubbed.show()
                    
                } else binding.contentDubbed.hide()
                titleText.text = item.title
                // The colour is set again on each bind so the title is white whatever the inflated
                // layout or an earlier use of the view left there.
                titleText.setTextColor(ContextCompat.getColor(titleText.context, R.color.white))
                // CenterCrop is applied before RoundedCorners(10), so rounding happens on the
                // cropped bitmap that fills posterImage.
                posterImage.context.let {
                    ImageLoader.with(it).load(item.landscapeImage).apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                    ).into(posterImage)
                }
                // Only series cards load landscapeImage into thumbnailImage and lockImage, the
                // same views the focus listener animates.
                if (item.isSeries){
                    thumbnailImage.context.let {
                        ImageLoader.with(it).load(item.landscapeImage).apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        ).into(thumbnailImage)
                    }
                    lockImage.context.let {
                        ImageLoader.with(it).load(item.landscapeImage).apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        ).into(lockImage)
                    }
                }
            }
        }
    }
    
    class TitleViewHolder(
        private val onItemClicked: ((view: View, position: Int, content: Content?) -> Unit),
        val binding: ShowMoreItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Returns the root parentChildView, a value onBindViewHolder does not use.
         */
        fun bind(
            item: Content,
            onFocusChanged: ((content: Content?, playType: Int, parent: View) -> Unit)
            
        ): ConstraintLayout = binding.run {
            titleText.text = item.title
            val itemView = binding.parentChildView
            itemView.setOnClickListener {
                onItemClicked.invoke(
                    it,
                    absoluteAdapterPosition,
                    item,
                )
            }
            // Only focus gain is reported, and title cells play no animation.
            itemView.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    onFocusChanged.invoke(
                        item,
                        absoluteAdapterPosition,
                        binding.parentChildView
                    )
                }
            }
            itemView
        }
    }
    
    private class ContentDiffCallback : DiffUtil.ItemCallback<Content>() {
        /**
         * Title rows all share contentId -1, so any two of them count as the same item.
         */
        override fun areItemsTheSame(oldItem: Content, newItem: Content) = oldItem.contentId == newItem.contentId
    
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Content, newItem: Content) = oldItem == newItem
    }
    
    companion object {
        const val CONTENT_TYPE = 0
        /**
         * This matches the -1 contentId sentinel and is the type checked in onCreateViewHolder.
         */
        const val TITLE_TYPE = -1
    }
}

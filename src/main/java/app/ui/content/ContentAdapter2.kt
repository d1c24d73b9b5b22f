/*
 * Shows a row of Content items in a RecyclerView as two kinds of cells: content cards and title
 * cells, where a contentId of -1 marks a title. Lists arrive through submitList and go to an
 * AsyncListDiffer, which diffs them off the main thread with SeriesDiffCallback and then notifies
 * this adapter, so every read of items goes through differ.currentList. onCreateViewHolder picks
 * the holder class from the view type, and onBindViewHolder hands each holder its Content and the
 * constructor's callbacks. Holders attach new click and focus listeners on every bind, and series
 * cards scale their logo and badge as focus moves.
 */
package app.ui.content

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHomePageCtwContentBinding
import app.databinding.ShowMoreItemBinding
import com.bumptech.glide.Glide as ImageLoader
import app.util.hide
import app.util.show
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import org.sollador.android.model.response.content.Content

class ContentAdapter2(
    private val onItemClicked: ((view: View, position: Int, content: Content?) -> Unit),
    private val onFocusChanged: ((content: Content?, position: Int, parent: View) -> Unit),
    val playOnFocus: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    private val diffCallback = SeriesDiffCallback()
    /**
     * Owns the list on screen; submitList swaps it in after an asynchronous diff, so currentList
     * can still hold the old list just after submitList returns.
     */
    private val differ = AsyncListDiffer(this, diffCallback)
    
    /**
     * Set only in onAttachedToRecyclerView; reading it before the adapter is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerView: RecyclerView
    
    /**
     * The sentinel contentId -1 gives TITLE_TYPE; any other id, for example 0 or 57, gives
     * CONTENT_TYPE.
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
     * The holder class came from getItemViewType for this same position, so the instance check
     * routes the Content to the matching bind; only content cards receive playOnFocus.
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
        // Every type other than TITLE_TYPE becomes a content card.
        return if (viewType == TITLE_TYPE) {
            TitleViewHolder(
                onItemClicked,
                ShowMoreItemBinding.inflate(LayoutInflater.from(parent.context))
            )
        } else {
            MediaViewHolder(
                onItemClicked,
                ItemHomePageCtwContentBinding.inflate(LayoutInflater.from(parent.context))
            )
        }
    }
    
    /**
     * AsyncListDiffer ignores a list that is the same instance as the one it already holds, so
     * callers must pass a new List to get an update.
     */
    fun submitList(list: List<Content>) {
        differ.submitList(list)
    }
    
    class MediaViewHolder(
        private val onItemClicked: ((view: View, position: Int, content: Content?) -> Unit),
        val binding: ItemHomePageCtwContentBinding
    
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Content,
            onFocusChanged: ((content: Content?, playType: Int, parent: View) -> Unit),
            playOnFocus: Boolean
        ) {
            binding.apply {
                val itemView = parentChildView
                this.item = item
                // On focus gain a series card shrinks logo and badge and then reports the item,
                // its position and the card view; on focus loss it only plays the reverse scale
                // and reports nothing.
                itemView.setOnFocusChangeListener { view, hasFocus ->
                    if (hasFocus) {
                        if (item.isSeries){
                            // X stays at 1 while Y goes from 1 to 0.8, with both pivots at the
                            // view's centre, so the images shrink toward their middle rather than
                            // toward the top.
                            val scaleAnimation = ScaleAnimation(
                                1f,
                                1f, 1f, 0.8f, /* Initial Y-scale 1 (no scaling) to target Y-scale 0.8 (80%) */
                                Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f
                            )
                            scaleAnimation.duration = 500
                            // fillAfter keeps the final height after the 500 ms run; without it
                            // the images would jump back to full size when the animation ends.
                            scaleAnimation.fillAfter = true
                            binding.logo.startAnimation(scaleAnimation)
                            binding.badge.startAnimation(scaleAnimation)
                        }
                        // absoluteAdapterPosition is read when focus arrives, not at bind time, so
                        // it follows later list changes and is RecyclerView.NO_POSITION once the
                        // holder has been removed.
                        onFocusChanged.invoke(
                            item,
                            absoluteAdapterPosition,
                            binding.parentChildView
                        )
                    } else {
                        if (item.isSeries){
                            val scaleAnimation = ScaleAnimation(
                                1f, 1f, 0.8f, 1f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f,
                                Animation.RELATIVE_TO_SELF,
                                0.5f
                            )
                            scaleAnimation.duration = 500
                            scaleAnimation.fillAfter = true
                            binding.logo.startAnimation(scaleAnimation)
                            binding.badge.startAnimation(scaleAnimation)
                        }
                    }
                }
                itemView.setOnClickListener {
                    onItemClicked.invoke(
                        it,
                        absoluteAdapterPosition,
                        item,
                    )
                }
                // This writes to the Content object taken from differ.currentList, so the zero
                // price stays on that item for later binds and for diffing.
                if (item.price != 0 && playOnFocus) {
                    item.price = 0
                }
                if (item.isLocked) {
                    binding.contentLock.show()
                } else binding.contentLock.hide()
                // Both values must be non-null before the !! reads, and duration is checked
                // against 0 to avoid division by zero. endSeconds is divided by 10 and then by
                // duration in whole numbers: endSeconds 30000 and duration 600 give 3000 / 600 =
                // 5.
                if (item.duration != null && item.duration != 0 && item.endSeconds != null) {
                    
                    progress.progress = ((item.endSeconds!!.toLong() / 10) / item.duration!!).toInt()
                } else {
                    progress.progress = 0
                }
    
                // Series cards join groupTitle and attachmentTitle with a space; other cards clear
                // the text first so a recycled view keeps no old title, then show a duration text
                // only when endSeconds is set.
                if (item.isSeries){
                    titleText.text = item.groupTitle + " " + item.attachmentTitle
                }else{
                    titleText.text = ""
                    // pos / 1000 is whole-number division, so 90500 becomes 90 before it is passed
                    // on.
                    item.endSeconds?.toInt()?.let { pos ->
                    
                        titleText.text =
                            item.calculateMovieDurationInPersian((pos / 1000)) + " دیده شده"
                    
                    }
                }
                // CenterCrop runs before RoundedCorners(10), so the corners are rounded on the
                // already cropped bitmap.
                cover.context.let {
                    ImageLoader.with(it).load(item.landscapeImage).apply(
                        RequestOptions().transform(
                            CenterCrop(),
                            RoundedCorners(10)
                        )
                    ).into(cover)
                }
                // Series cards also load the same landscapeImage into logo and badge; other cards
                // skip both loads.
                if (item.isSeries){
    
                    logo.context.let {
                        ImageLoader.with(it).load(item.landscapeImage).apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        ).into(logo)
                    }
                    badge.context.let {
                        ImageLoader.with(it).load(item.landscapeImage).apply(
                            RequestOptions().transform(
                                CenterCrop(),
                                RoundedCorners(10)
                            )
                        ).into(badge)
                    }
                }
            }
        }
    }
    
    class TitleViewHolder(
        private val onItemClicked: ((view: View, position: Int, content: Content?) -> Unit),
        val binding: ShowMoreItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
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
    
    /**
     * Identity is only contentId, so every title row with contentId -1 counts as the same item as
     * every other title row.
     */
    private class SeriesDiffCallback : DiffUtil.ItemCallback<Content>() {
        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem.contentId == newItem.contentId
        }
        
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem == newItem
        }
    }
    
    companion object {
        /**
         * getItemViewType returns only these two values, and TITLE_TYPE reuses the -1 of the title
         * sentinel.
         */
        const val CONTENT_TYPE = 0
        const val TITLE_TYPE = -1
    }
}

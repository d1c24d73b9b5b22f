/*
 * Feeds a RecyclerView of Content items, showing each one as a rounded-image card with a title, or
 * as a "show more" tile when its contentId is -1. A new list arrives through submitList, and
 * AsyncListDiffer diffs it off the main thread using ItemDiffCallback before it dispatches the
 * updates to this adapter. getItemViewType picks the holder kind and onCreateViewHolder builds it.
 * onBindViewHolder then wires the click and focus lambdas from the constructor into the bound
 * views, which report the item and its adapter position back to the caller.
 */
package app.ui.content

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PortraitContentBinding
import app.databinding.ShowMoreItemBinding
import com.quaretia.app.tv.R
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ViewTarget
import org.sollador.android.model.response.content.Content
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.Glide as ImageLoader

class CollectionAdapter(
    private val onItemClicked: (View, Int, Content?) -> Unit,
    private val onFocusChanged: (Content?, Int, View?) -> Unit,
    private val freeOnly: Boolean,
    private val wideLayout :Boolean =false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemCallback = ItemDiffCallback()
    /**
     * The differ owns the displayed list, and every read goes through differ.currentList, so the
     * adapter keeps no second copy that could fall out of sync.
     */
    private val differ = AsyncListDiffer(this, itemCallback)

    override fun getItemCount(): Int = differ.currentList.size

    // An item with contentId -1 is shown as the "show more" entry.
    override fun getItemViewType(position: Int): Int {
        // Only an explicit -1 yields the show-more type, and a null contentId falls to 0 like any
        // regular id; for example, ids [12, null, -1] give types [0, 0, -1].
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
        // The values returned by both bind calls are discarded, and a holder of any other class is
        // left unbound.
        if (holder is ContentHolder)
            holder.bind(differ.currentList[position], onFocusChanged, freeOnly)
        else if (holder is ShowMoreHolder){
            holder.bind(differ.currentList[position], onFocusChanged, freeOnly)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the value from getItemViewType, so -1 builds a ShowMoreHolder and anything
        // else a ContentHolder. A ContentHolder is handed the list size at the moment it is
        // created, and it keeps that number through later submitList calls.
        return if (viewType==-1){
            ShowMoreHolder(onItemClicked, ShowMoreItemBinding.inflate(LayoutInflater.from(parent.context)))
        }
        else
            ContentHolder(differ.currentList.size, onItemClicked, PortraitContentBinding.inflate(LayoutInflater.from(parent.context)),wideLayout)
    }

    fun submitList(list: List<Content>) {
        // This returns at once; currentList changes only when the background diff result is
        // applied, so getItemCount can still report the old size right after this call.
        differ.submitList(list)
    }

    /**
     * position is the list size captured when the holder was created, not this holder's own index.
     */
    class ContentHolder(
        private val position: Int,
        private val onItemClicked: (View, Int, Content?) -> Unit,
        private val binding: PortraitContentBinding,
        private val wideLayout:Boolean
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(
            item: Content,
            onFocusChanged: (Content?, Int, View?) -> Unit,
            freeOnly: Boolean
        ): ViewTarget<ImageView, Drawable> {
            binding.parentChildView.apply {
                this.setOnFocusChangeListener { view, b ->
                    if (b) {
                        // For example, with 5 items at creation, position is 5, so focusing the
                        // card at index 4 points nextFocusLeftId at the view's own id. Every other
                        // index gets -1 (View.NO_ID), which leaves the default focus search in
                        // place.
                        nextFocusLeftId = if (adapterPosition == position-1)id else -1
                        // Only focus gain is reported; losing focus calls nothing.
                        onFocusChanged(item, adapterPosition, binding.parentChildView)
                    }
                }
                this.setOnClickListener {
                    onItemClicked(it, adapterPosition, item)
                }
                // This writes to the Content instance itself, so the zero price persists on that
                // object after bind returns and is what onItemClicked later receives.
                if (item.price != 0 && freeOnly) {
                    item.price = 0
                }
                // Both branches set the visibility so a recycled holder never keeps the previous
                // item's badge state.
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
                            R.color.white
                        )
                    )
                }

            }

           // The image is center-cropped and then given 10-pixel rounded corners; into() replaces
           // any earlier request on contentImg, so a recycled card does not keep loading the old
           // item's image.
           return ImageLoader.with(binding.contentImg.context).load(item.collectionImage)
               .apply(
                   RequestOptions()
                       .transform(CenterCrop(), RoundedCorners(10))
               )
               .into(binding.contentImg)

        }
    }

    /**
     * Binds only the item's title and the two listeners; clicks and focus gains report
     * absoluteAdapterPosition, the position relative to the RecyclerView.
     */
    class ShowMoreHolder(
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

    class ItemDiffCallback : DiffUtil.ItemCallback<Content>() {
        /**
         * Items are matched by contentId alone, so two items with null ids count as the same item,
         * as do two -1 show-more entries.
         */
        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
            oldItem.contentId == newItem.contentId

        /**
         * Content equality decides whether a matched item is rebound; the annotation silences
         * lint's warning about comparing with ==.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
            oldItem == newItem
    }
}

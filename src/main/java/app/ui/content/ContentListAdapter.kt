/*
 * Shows a row of content cards plus a show-more tile: an AsyncListDiffer holds the list, and items
 * with contentId -1 go to EmptyViewHolder while all others go to ContentViewHolder. Both holders
 * set click and focus listeners on every bind, reporting the bound Content and the current adapter
 * position to the constructor lambdas. submitList is the entry point for new data, and item count,
 * view types and binding all read differ.currentList.
 */
package app.ui.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.quaretia.app.tv.R
import com.bumptech.glide.request.RequestOptions
import app.databinding.ItemProfileContentLayoutBinding
import app.databinding.ProfileShowMoreBinding
import com.bumptech.glide.Glide as ImageLoader
import org.sollador.android.model.response.content.Content
import app.settings.AppUtils
import app.util.hide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class ContentListAdapter(
    @JvmField val onItemClicked: (Content) -> Unit,
    @JvmField val onFocus: (View, Int) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Identity is the contentId, while contents use equals on the whole Content.
     */
    @JvmField
    val diffCallback = object : DiffUtil.ItemCallback<Content>() {
        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem.contentId == newItem.contentId
        }

        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Must stay declared after diffCallback, because property initializers run in order and
     * diffCallback would still be null here otherwise; the differ sends its updates to this
     * adapter.
     */
    @JvmField
    val differ = AsyncListDiffer(this, diffCallback)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == 0) {
            // Inflated without a parent, so the root's XML layout params are not applied.
            val binding = ItemProfileContentLayoutBinding.inflate(LayoutInflater.from(parent.context))
            holder = ContentViewHolder(
                onItemClicked,
                onFocus,
                binding
            )
        } else {
            val binding = ProfileShowMoreBinding.inflate(LayoutInflater.from(parent.context))
            holder = EmptyViewHolder(
                onItemClicked,
                onFocus,
                binding
            )
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // For example, a list with ids 12, 40 and -1 gives view types 0, 0 and 1.
        val currentContent = differ.currentList[position]
        // Items with content id -1 use the show-more layout
        return  if (currentContent.contentId == -1)
            1 else 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContentViewHolder) {
            holder.bind(differ.currentList[position])
        } else if (holder is EmptyViewHolder) {
            holder.bind(differ.currentList[position])
        }
    }

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Diffing runs in the background and currentList changes only once it finishes; submitting the
     * same list instance again is ignored by AsyncListDiffer.
     */
    fun submitList(list: List<Content>){
        differ.submitList(list)
    }

    class ContentViewHolder(
        @JvmField val onItemClicked: (Content) -> Unit,
        @JvmField val onFocus: (View, Int) -> Unit,
        @JvmField val binding: ItemProfileContentLayoutBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Content) {
            binding.apply {
                // Listeners are set on every bind because holders are recycled; the closure
                // reports this bind's item.
                rootLayout.setOnClickListener {
                    onItemClicked.invoke(item)
                }
                rootLayout.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus)
                        // The position is read when focus arrives, not at bind time, so it follows
                        // later inserts or moves.
                        onFocus.invoke(rootLayout, absoluteAdapterPosition)
                }
                // Both branches are needed, because a recycled view may still show the badge from
                // an earlier item.
                if(item.isDubed || item.isSpecialDubed)
                    AppUtils.show(contentDubbed)
                else contentDubbed.hide()
                // Center-crops first, then rounds the corners with a 10 pixel radius.
                ImageLoader.with(contentImgView.context)
                    .load(item.landscapeImage)
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(10)))
                    .into(contentImgView)
                contentTitle.text = item.title
            }
        }
    }

    class EmptyViewHolder(
        @JvmField val onItemClicked: (Content) -> Unit,
        @JvmField val onFocus: (View, Int) -> Unit,
        @JvmField val binding: ProfileShowMoreBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Captured once from the freshly inflated layout so it can be restored after the
         * empty-list icon was loaded into this view.
         */
        private val defaultIcon = binding.iconImage.drawable

        fun bind(item: Content) {
            binding.apply {

                rootLayout.setOnClickListener {
                    onItemClicked.invoke(item)
                }
                rootLayout.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus)
                        onFocus.invoke(rootLayout, absoluteAdapterPosition)
                }

                // Null or empty titles show the empty-list icon; otherwise any pending Glide
                // request is cleared first so it cannot overwrite the restored default icon later.
                if (item.title.isNullOrEmpty())
                    ImageLoader.with(iconImage)
                        .load(R.drawable.ic_empty_list)
                        .into(iconImage)
                else {
                    ImageLoader.with(iconImage).clear(iconImage)
                    iconImage.setImageDrawable(defaultIcon)
                }

                titleText.text = item.title
            }
        }
    }
}

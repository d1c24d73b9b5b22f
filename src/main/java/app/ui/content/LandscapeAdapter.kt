/*
 * Shows Content items as landscape cards with a progress bar and a title. The item with contentId
 * -1 instead gets a placeholder card, which shows an empty-list icon when its title is blank.
 * Items come in through submitList to an AsyncListDiffer, which matches old and new items by
 * contentId and then drives the bind calls. Both holders send clicks to onItemClicked with the
 * item, and focus gains to onFocus with the card's root view and its current adapter position.
 */
package app.ui.content

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileContentBinding
import app.databinding.ProfileShowMoreBinding
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quaretia.app.tv.R
import org.sollador.android.model.response.content.Content

/**
 * Unlike ContentAdapter, it keeps no RecyclerView reference, and its click callback gets only the
 * item, with no view or position.
 */
class LandscapeAdapter(private val onItemClicked: (Content) -> Unit, private val onFocus: (View, Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The contentId -1 maps to type 1; onCreateViewHolder treats 0 as the landscape card and any
     * other type as the placeholder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (differ.currentList[position].contentId) {
            -1 -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LandscapeHolder) {
            val item = differ.currentList[position]
            holder.bind(item)
        } else if (holder is PlaceholderHolder) {
            val item = differ.currentList[position]
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ProfileContentBinding.inflate(LayoutInflater.from(parent.context))
                LandscapeHolder(onItemClicked, onFocus, binding)
            }
            else -> {
                val binding = ProfileShowMoreBinding.inflate(LayoutInflater.from(parent.context))
                PlaceholderHolder(onItemClicked, onFocus, binding)
            }
        }
    }

    /**
     * Hands the list to the differ; the shown data changes only once its diff has finished.
     */
    fun submitList(list: List<Content>) {
        differ.submitList(list)
    }

    /**
     * Kept above differ because property initializers run in declaration order.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Content>() {

        override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean {
            // Identity is the contentId, so any change seen by Content.equals shows up as an
            // update of the same item.
            return oldItem.contentId == newItem.contentId
        }

        override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The only store of the shown list, used for item count, view types and binding.
     */
    val differ = AsyncListDiffer(this, diffCallback)

    class LandscapeHolder(private val onItemClicked: (Content) -> Unit, private val onFocus: (View, Int) -> Unit, private val binding: ProfileContentBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Content) {
            val layout = binding.rootLayout
            layout.setOnClickListener {
                onItemClicked(item)
            }

            // Focus loss is not reported, and the position is read when focus arrives, not at bind
            // time.
            layout.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onFocus(layout, absoluteAdapterPosition)
                }
            }

            // The null checks and the zero check guard the division below, and the else branch
            // resets a recycled bar. Example: endSeconds 3000 and duration 60 give 3000 / 10 =
            // 300, then 300 / 60 = 5. Long division truncates, so 3050 also gives 305 / 60 = 5.
            if (item.duration != null && item.duration != 0 && item.endSeconds != null) {
                val progress = (item.endSeconds?.toLong()?.div(10)?.div(item.duration!!))
                binding.progressBar.progress = progress!!.toInt()
            } else {
                binding.progressBar.progress = 0
            }

            // Loads landscapeImage, cropped first and then given rounded corners of 10 pixels.
            ImageLoader.with(binding.contentImageView.context)
                .load(item.landscapeImage)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(10)))
                .into(binding.contentImageView)
            binding.titleText.text = item.title


        }
    }

    class PlaceholderHolder(
        private val onItemClicked: (Content) -> Unit,
        private val onFocus: (View, Int) -> Unit,
        private val binding: ProfileShowMoreBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Content) {
            val layout = binding.rootLayout
            layout.setOnClickListener {
                onItemClicked(item)
            }

            layout.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    onFocus(layout, absoluteAdapterPosition)
                }
            }

            // A null or empty title shows the empty-list icon; otherwise any earlier request on
            // the view is cleared, so a recycled placeholder does not keep that icon.
            if (item.title.isNullOrEmpty()) {
                ImageLoader.with(binding.iconImage)
                    .load(R.drawable.ic_empty_list)
                    .into(binding.iconImage)
            } else {
                ImageLoader.with(binding.iconImage).clear(binding.iconImage)
            }
            binding.titleText.text = item.title
        }
    }

}

package base

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** Holds one item's binding and the action that fills it (item, position, binding). */
class BindingViewHolder<M, B : ViewDataBinding>(
    @JvmField val binding: B,
    @JvmField val bindAction: (M, Int, B) -> Unit,
) : RecyclerView.ViewHolder(binding.root)

/*
 * Generic RecyclerView list adapter over data-binding layouts: an item's view type indexes the
 * layout array for inflation, diffs run on the app's background executor, and each
 * BindingViewHolder carries the lambda that fills its binding from item and position.
 */
package app.ui.content

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import base.BindingViewHolder
import base.ItemTypeProvider
import core.AppExecutors

open class BindingListAdapter<M, B : ViewDataBinding>(
    appExecutors: AppExecutors,
    @JvmField val context: Context?,
    @LayoutRes @JvmField val layout: IntArray,
    @JvmField val onBindViewHolder: (M, Int, B) -> Unit,
    @JvmField val diffCallback: DiffUtil.ItemCallback<M>,
) : ListAdapter<M, BindingViewHolder<M, B>>(
    AsyncDifferConfig
        .Builder<M>(diffCallback).setBackgroundThreadExecutor(appExecutors.backgroundExecutor()).build()
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<M, B> {

        // Inflates with the adapter's context when given, else the parent's; every view type
        // returned must be a valid index into layout, e.g. type 2 needs three layouts.
        val binding = DataBindingUtil.inflate<B>(
            LayoutInflater.from(context ?: parent.context), layout[viewType],
            parent, false
        )
        return BindingViewHolder(binding, onBindViewHolder)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<M, B>, position: Int) {
        val item = getItem(position)
        // Null items are skipped, leaving the holder's earlier content in place.
        item?.also {
            holder.bindAction.invoke(it, position, holder.binding)
        }
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Items not implementing ItemTypeProvider get type 0, so they use layout[0].
        val item = getItem(position) as? ItemTypeProvider
        return item?.itemViewType ?: 0
    }

}

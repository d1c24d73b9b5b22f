package app.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import base.BindingViewHolder
import base.ItemTypeProvider

/**
 * A plain adapter over a list the caller owns and notifies about. An item that is an
 * ItemTypeProvider picks its layout by index; any other item gets the first layout.
 */
open class BindingAdapter<M, B : ViewDataBinding>(
    @JvmField val context: Context?,
    @JvmField val datum: List<M>?,
    @LayoutRes @JvmField val layouts: IntArray,
    @JvmField val onBind: (M, Int, B) -> Unit,
) : RecyclerView.Adapter<BindingViewHolder<M, B>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<M, B> {
        val binding = DataBindingUtil.inflate<B>(
            LayoutInflater.from(context ?: parent.context), layouts[viewType], parent, false
        )
        return BindingViewHolder(binding, onBind)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<M, B>, position: Int) {
        holder.bindAction.invoke(datum!![position], position, holder.binding)
    }

    override fun getItemCount(): Int = datum?.size ?: 0

    override fun getItemViewType(position: Int): Int =
        (datum?.get(position) as? ItemTypeProvider)?.itemViewType ?: 0
}

// The call forms the screens use: layouts as varargs, and the bind lambda under its other names.
// The unused trailing parameter keeps a plain positional call on the constructor.

fun <M, B : ViewDataBinding> BindingAdapter(
    context: Context?, datum: List<M>?, @LayoutRes vararg layouts: Int, onBind: (M, Int, B) -> Unit
) = BindingAdapter(context, datum, layouts, onBind)

fun <M, B : ViewDataBinding> BindingAdapter(
    context: Context?, datum: List<M>?, layouts: IntArray, bindData: (M, Int, B) -> Unit, unused: Unit = Unit
) = BindingAdapter(context, datum, layouts, bindData)

fun <M, B : ViewDataBinding> BindingAdapter(
    context: Context?, datum: List<M>?, layouts: IntArray, body: (M, Int, B) -> Unit, unused: Int = 0
) = BindingAdapter(context, datum, layouts, body)

fun <M, B : ViewDataBinding> BindingAdapter(
    context: Context?, datum: List<M>?, layoutIds: IntArray, unused: Long = 0L, onBind: (M, Int, B) -> Unit
) = BindingAdapter(context, datum, layoutIds, onBind)

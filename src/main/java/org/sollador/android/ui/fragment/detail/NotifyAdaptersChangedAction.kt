/*
 * Tells the thirdList and fifthList adapters to rebind all rows, skipping any adapter that is
 * missing.
 */
package org.sollador.android.ui.fragment.detail

class NotifyAdaptersChangedAction(private val fragment: FragmentDetails) : () -> Unit {

	override fun invoke() {
		fragment.binding.thirdList.adapter?.notifyDataSetChanged()
		fragment.binding.fifthList.adapter?.notifyDataSetChanged()
	}

}

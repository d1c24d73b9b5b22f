/*
 * Redraws every row of the fragment's thirdList, then calls scrollToPosition2 with 0 and 1000.
 */
package org.sollador.android.ui.fragment.detail

class AdapterRefreshAction(private val fragment: FragmentDetails) : () -> Unit {

    override fun invoke() {
        fragment.binding.thirdList.adapter?.notifyDataSetChanged()
        fragment.scrollToPosition2(0, 1000)
    }

}

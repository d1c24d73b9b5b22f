/*
 * Tells thirdList's adapter that the content's attachments were inserted from startPosition, and
 * the pair's banner is unused.
 */
package org.sollador.android.ui.fragment.detail

import org.sollador.android.model.response.banner.BannerV3
import org.sollador.android.model.response.content.Content

class NotifyItemsInsertedAction(private val fragment: FragmentDetails, private val startPosition: Int, private val bannerContent: Pair<BannerV3, Content>) : () -> Unit {

    override fun invoke() {
        // A null attachment list reports zero items.
        fragment.binding.thirdList.adapter?.notifyItemRangeInserted(startPosition, bannerContent.second.attachmentList?.size ?: 0)
    }

}

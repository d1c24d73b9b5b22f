/*
 * Request body with one optional search string, sent under the key RequestSearch, plus whatever
 * PaginationRequest carries; the companion holds fixed string keys and one mutable flag.
 */
package org.sollador.android.model.request

import com.google.gson.annotations.SerializedName

import org.sollador.android.core.di.modules.data.network.utils.PaginationRequest

class GetPageRequest(
	@SerializedName("RequestSearch")
	val requestSearch: String? = null
) : PaginationRequest() {

	companion object {
		const val PAGE_POLICY = "policy"
		const val PAGE_POLICY_2 = "privacy_policy_2"
		const val PAGE_CONTACT_US = "tvappcontact"
		const val PAGE_RULES = "rules"
		const val PAGE_ABOUT_US = "about-us"
		const val PAGE_FAQ = "FAQ"
		const val LOTTERY_CODE_GUIDE = "lot_code_guide"
		const val PAGE_INVITE_FRIENDS_RULES = "invite-friends-rules"
		const val PAGE_CLUB_INVITE_FRIENDS = "quaretia-club"
		const val GIFT_GUIDE = "gift_guide"
		const val LOTTERY_GUIDE = "lot_guide"
		/**
		 * Process-wide mutable state: as a companion field it is static, so Gson never serializes
		 * it with a request, and its value lasts until code resets it.
		 */
		var PAGE_ABOUT_US_FROM_NOTIFICATION = false
	}
}

/*
 * Binds one entered character into an input list item, setting the item's text and its numbers
 * font.
 */
package giftcode

import androidx.core.content.res.ResourcesCompat
import com.quaretia.app.tv.R
import app.databinding.SingleTextBinding

object NumberItemBinder {
    fun bindItem(item: String, idx: Int, b: SingleTextBinding) {
        b.titleText.apply {
            typeface = ResourcesCompat.getFont(context, R.font.roboto_medium_numbers)
            text = item
        }
    }
}

/*
 * Converts dp to pixels with the system display density, truncating the result: 3 dp at density
 * 1.5 gives 4.
 */
package app.util

import android.content.res.Resources

object DimensionUtils {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/*
 * Rounds an image view's corners by giving it a rounded outline and clipping its drawing to that
 * outline.
 */
package common

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView

/** Clips the image view to a rectangle with 10dp corners. */
fun setRoundedCorners(context: Context, imageView: ImageView) {
    // 10dp in pixels, e.g. 30f at density 3.
    val radius = 10 * context.resources.displayMetrics.density
    imageView.outlineProvider = object : ViewOutlineProvider() {
        // Runs each time the outline is needed, so it follows the view's current size.
        override fun getOutline(view: View, outline: Outline) =
            outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
    // Without clipping, the outline would shape only shadows and the image would still draw square
    // corners.
    imageView.clipToOutline = true
}

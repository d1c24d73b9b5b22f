/*
 * Draws the view's text itself, wrapped and with spare width spread between words, when
 * justifyEnabled is set; otherwise it uses the normal TextView drawing. onDraw splits the text at
 * line breaks and passes each trimmed piece to LineFitter.fitLine, which returns the part to draw
 * now and a Float for the leftover width. It then draws that part word by word from the right or
 * left edge and puts the rest of the piece back in the list for the next line. With cacheEnabled,
 * which setDrawingCacheEnabled sets, the output goes into cacheBitmap and is reused while the
 * cache key is unchanged.
 */
package com.github.prirarel.customs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import rc.LineFitter

class JustifyTextView : AppCompatTextView {

    @JvmField
    var align: Paint.Align = Paint.Align.RIGHT
    @JvmField
    var cacheBitmap: Bitmap? = null
    /**
     * The key list from the last render into cacheBitmap; list equality means a change in any one
     * element forces a new render.
     */
    private var cacheKey: List<Any?>? = null

    @JvmField
    var justifyEnabled = false
    @JvmField
    var cacheEnabled: Boolean = false
    @JvmField
    val paint = Paint()

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        // Both constructors set the same padding; onDraw uses paddingLeft and paddingRight for the
        // drawing width and the start positions of lines.
        setPadding(0, 0, 0, 10)
    }

    constructor(context: Context?) : super(context!!) {
        setPadding(0, 0, 0, 10)
    }

    @SuppressLint("NewApi")
    override fun onDraw(cvs: Canvas) {
        var canvas = cvs
        if (!justifyEnabled) {
            super.onDraw(canvas)
            return
        }

        // With caching on, the first draw renders into a bitmap the size of the view, and later
        // draws only blit it. cacheBitmap is created when it is null or the text, style or size changed.
        if (cacheEnabled) {
            val key = listOf<Any?>(text.toString(), currentTextColor, textSize, typeface, align, maxLines, width, height)
            if (cacheBitmap != null && key == cacheKey) {
                canvas.drawBitmap(cacheBitmap!!, 0F, 0F, paint)
                return
            }
            cacheKey = key
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
            // From here every draw call targets the bitmap; cvs is kept so the bitmap can be
            // copied onto it at the end.
            canvas = Canvas(cacheBitmap!!)
        }

        paint.run {
            color = currentTextColor
            typeface = this@JustifyTextView.getTypeface()
            textSize = this@JustifyTextView.getTextSize()
            textAlign = align
            flags = Paint.ANTI_ALIAS_FLAG
        }
        val mWidth = width.toFloat() - paddingLeft - paddingRight
        val nbrLines = maxLines
        val text = text.toString()
        // Split on line breaks, keeping each break as its own element
        val chain = ArrayList<String>(text.split("((?<=\n)|(?=\n))".toRegex()))
        var lineIndex = 0
        var x = 0F
        // y is the baseline of the current line; each new line adds lineHeight - 0.5.
        var y = lineHeight - .5f
        val spaceWidth = paint.measureText(" ")
        var drawnLines = 0
        // drawnLines counts drawn lines, so drawing stops once maxLines lines are done.
        while (lineIndex < chain.size && drawnLines + 1 <= nbrLines) {
            x = 0f
            var line = chain[lineIndex]

            // Empty pieces are skipped without moving y.
            if (line.isEmpty()) {
                lineIndex++
                continue
            }
            // A break piece moves y down one line; a piece that is fully used adds no advance of
            // its own, so the break after it supplies it.
            if (line == "\n") {
                lineIndex++
                y += lineHeight - 0.5f
                continue
            }


            // Trimming every char <= ' ' removes spaces and control characters at both ends.
            line = line.trim { it <= ' ' }
            if (line.isEmpty()) {
                lineIndex++
                continue
            }

            // Fitted text of this line and the width left over to spread between its words
            var out = LineFitter.fitLine(line, paint, spaceWidth, mWidth)
            line = out[0] as String
            var difference = out[1] as Float
            val words = ArrayList<String>(line.split(" ".toRegex()))
            // Example: a difference of 30 across 4 words gives 10 extra pixels after each word.
            // When difference equals Float.MIN_VALUE, no extra space is added.
            var addon = if (difference != Float.MIN_VALUE) difference / (words.size - 1) else 0F
            for (j in words.indices) {
                val s = words[j]
                // On the last allowed line, "..." is drawn in place of the final word when text
                // is left over.
                if (drawnLines + 1 == nbrLines && j == words.size - 1 && //Last line and last word
                    (chain[lineIndex].trim { it <= ' ' }.length > line.length || chain.drop(lineIndex + 1).any { it.isNotBlank() })) {
                    canvas.drawText("...", x, y, paint)
                    break
                } else {
                    if (j == 0) {
                        // For RIGHT, the first word is drawn at the right inner edge, and x (0
                        // before this) becomes width - paddingRight and then moves left. Every
                        // other align starts at paddingLeft and moves right.
                        if (align == Paint.Align.RIGHT) {
                            canvas.drawText(s, width.toFloat() - paddingRight, y, paint)
                            x += width
                            x -= paddingRight
                        } else {
                            canvas.drawText(s, paddingLeft.toFloat(), y, paint)
                            x += paddingLeft
                        }
                    } else {
                        canvas.drawText(s, x, y, paint)
                    }
                }
                if (align == Paint.Align.RIGHT)
                    // Each word moves x by its own width, one space and addon.
                    x -= paint.measureText(s) + spaceWidth + addon
                else
                    x += paint.measureText(s) + spaceWidth + addon
            }
            drawnLines++
            if (chain[lineIndex].isNotEmpty()) {
                // Relies on the fitted line being a prefix of the trimmed piece. Example: "aa bb
                // cc" fitted to "aa bb" leaves " cc". The lineIndex-- with the ++ below makes the
                // loop handle that remainder next.
                chain[lineIndex] = chain[lineIndex].trim { it <= ' ' }.substring(line.length)
                y += if (chain[lineIndex].isNotEmpty()) lineHeight - 0.5f else 0f
                lineIndex--
            }
            lineIndex++
        }
        if (cacheEnabled) {
            cvs.drawBitmap(cacheBitmap!!, 0f, 0f, paint)
        }
    }

    override fun setDrawingCacheEnabled(enabled: Boolean) {
        // super is not called, so this only switches this view's own bitmap cache.
        cacheEnabled = enabled
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        super.setPadding(left, top, right, bottom)
    }

    fun setTextAlign(align: Paint.Align) {
        // Does not redraw; the new align takes effect on the next onDraw.
        this.align = align
    }
}

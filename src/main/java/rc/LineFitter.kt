package rc

import android.graphics.Paint

/** Splits a paragraph for JustifyTextView: the words that fit one line, and the width left over. */
object LineFitter {

    /**
     * Returns [fitted text, leftover width]. When the rest of the paragraph does not fit, the fitted
     * text keeps the space after its last word (so the caller's substring leaves the rest without it).
     * Float.MIN_VALUE as leftover means the whole line fits and is not spread.
     */
    @JvmStatic
    fun fitLine(line: String, paint: Paint, spaceWidth: Float, width: Float): Array<Any> {
        val words = line.split(" ")
        var used = paint.measureText(words[0])
        var count = 1
        while (count < words.size && used + spaceWidth + paint.measureText(words[count]) <= width) {
            used += spaceWidth + paint.measureText(words[count])
            count++
        }
        if (count == words.size) return arrayOf(line, Float.MIN_VALUE)
        return arrayOf(words.subList(0, count).joinToString(" ") + " ", width - used)
    }
}

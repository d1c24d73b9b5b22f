package w8

object StringUtils {
    /** Trims the text and folds each run of white space or control characters into one space. */
    fun cleanText(text: CharSequence): CharSequence =
        text.toString().replace(Regex("[\\s\\p{Cntrl}\\u200c\\u200f\\u200e]+"), " ").trim()
}

package text

/** Shows a title's Latin digits as Persian digits ("Top 10" → "Top ۱۰"). */
fun String.translateTitle(): String = map { if (it in '0'..'9') '۰' + (it - '0') else it }.joinToString("")

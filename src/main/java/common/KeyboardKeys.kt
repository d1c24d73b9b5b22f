/*
 * Builds new, mutable key lists for the on-screen keyboards: 32 letter keys, and 36 Latin keys in
 * two orders.
 */
package common

/** The on-screen keyboards' keys, in grid order. */

fun persianLetters(): ArrayList<String> = arrayListOf(
    "ا", "ب", "پ", "ت", "ث", "ج", "چ", "ح", "خ", "د", "ذ", "ر", "ز", "ژ", "س", "ش",
    "ص", "ض", "ط", "ظ", "ع", "غ", "ف", "ق", "ک", "گ", "ل", "م", "ن", "و", "ه", "ی"
)

/**
 * 26 letters A to Z, then digits 0 to 9, so 36 keys; each call returns a new list.
 */
fun englishAlphanumericList(): ArrayList<String> =
    ArrayList(('A'..'Z').map { it.toString() } + ('0'..'9').map { it.toString() })

/**
 * The same 36 keys with the ten digits first.
 */
fun digitsFirstAlphanumericList(): ArrayList<String> =
    ArrayList(('0'..'9').map { it.toString() } + ('A'..'Z').map { it.toString() })

/*
 * Trims the text first, so " 72.5 " gives 72.5, and null input gives null.
 */
package parsing

/** Reads numbers typed by the user; text that is not a number gives null. */
object NumberParser {
    @JvmStatic
    fun parseFloat(text: String?): Float? = text?.trim()?.toFloatOrNull()
}

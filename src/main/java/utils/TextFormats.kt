package utils

import java.util.Locale

/**
 * The app's text helpers for the detail rows: file size and two-digit time parts.
 */
object TextFormats {
    /** [size] in KB as "x.xx KB", or "x.xx MB" from 1024 KB on. */
    @JvmStatic
    fun formatSize(size: Float): String =
        if (size >= 1024f) String.format(Locale.US, "%.2f MB", size / 1024f)
        else String.format(Locale.US, "%.2f KB", size)

    /** [n] with at least two digits: 5 gives "05". */
    @JvmStatic
    fun twoDigits(n: Int): String = String.format(Locale.US, "%02d", n)
}

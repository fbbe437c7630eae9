/*
 * Reads and writes one private SharedPreferences file named after the package. Defaults are false
 * for flags, null for the awake setting and -1 for a missing download id. It also maps a book
 * number to its cover drawable.
 */
package utils

import android.content.Context
import android.content.SharedPreferences
import com.quadetec.book.jinnatkabaadsha.R

/**
 * The app's one preferences file: flags, the screen-awake setting, download ids, and the book
 * cover lookup.
 */
object PreferenceUtils {

    /**
     * Index 0 holds book 1's cover, so a book's array position is its number minus one.
     */
    private val bookCovers = intArrayOf(
        R.drawable.book_cover_01, R.drawable.book_cover_02, R.drawable.book_cover_03, R.drawable.book_cover_04,
        R.drawable.book_cover_05, R.drawable.book_cover_06, R.drawable.book_cover_07, R.drawable.book_cover_08,
        R.drawable.book_cover_09, R.drawable.book_cover_10, R.drawable.book_cover_11, R.drawable.book_cover_12,
        R.drawable.book_cover_13, R.drawable.book_cover_14, R.drawable.book_cover_15, R.drawable.book_cover_16,
        R.drawable.book_cover_17, R.drawable.book_cover_18, R.drawable.book_cover_19, R.drawable.book_cover_20,
        R.drawable.book_cover_21, R.drawable.book_cover_22, R.drawable.book_cover_23
    )

    @JvmStatic
    fun getPreferences(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(ctx.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(ctx: Context, key: String): Boolean = getPreferences(ctx).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(ctx: Context, key: String, value: Boolean) {
        // apply commits to memory at once and writes to disk in the background, so a read straight
        // after already sees the new value.
        getPreferences(ctx).edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun getScreenAwake(ctx: Context): String? = getPreferences(ctx).getString("pref_awake", null)

    @JvmStatic
    fun getDownloadId(ctx: Context, key: String): Long = getPreferences(ctx).getLong(key, -1L)

    @JvmStatic
    fun removeDownloadId(ctx: Context, key: String) {
        // Once the key is removed, getDownloadId returns -1 for it again.
        getPreferences(ctx).edit().remove(key).apply()
    }

    /** The cover of book 1..23, or 0 for any other number. */
    @JvmStatic
    fun bookIcon(bookNumber: Int): Int = bookCovers.getOrElse(bookNumber - 1) { 0 }
}

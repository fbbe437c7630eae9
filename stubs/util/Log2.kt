// Stands in for android.util.Log (DispatchRunnable kind 10).
package util

import android.util.Log

object Log2 {
    fun d(tag: String, message: String, error: Throwable) = Log.d(tag, message, error)
}

// Stands in for androidx.core's HandlerCompat (DispatchRunnable kind 2).
package profileinstall

import android.os.Handler
import android.os.Looper

object HandlerCompat {
    fun createAsync(looper: Looper): Handler = androidx.core.os.HandlerCompat.createAsync(looper)
}

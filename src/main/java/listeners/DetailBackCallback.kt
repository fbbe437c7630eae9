package listeners

import android.app.Activity
import androidx.activity.OnBackPressedCallback

/**
 * Back callback of the detail screens: kinds 1 (audio), 2 (book) and 5 (web page) finish the
 * activity.
 */
class DetailBackCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        when (kind) {
            1, 2, 5 -> activity.finish()
        }
    }
}

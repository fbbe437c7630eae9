/*
 * Walks the app screen by screen. start builds an activity, polls the main looper for the explicit
 * intent it starts next and builds that activity in turn. show lays out each screen at 720 by 1280
 * pixels before saving and printing it. At most four screens are visited, and the walk stops early
 * at MainActivity or when nothing new starts.
 */
package app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quadetec.book.jinnatkabadsha.activities.SplashScreenActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, then each screen it opens,
 * until the main screen. Writes a PNG of every screen reached to target/screens and prints its texts.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the run at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        for (screen in 1..4) {
            show(screen, activity)
            var next: Intent? = null
            // Up to 300 polls, each advancing the main looper by 100 ms, so a screen gets about 30
            // seconds of simulated time to start the next one.
            for (step in 0 until 300) {
                next = shadowOf(app).nextStartedActivity
                // Intents without a component, such as implicit ones, are skipped, because only an
                // explicit activity class can be built below.
                while (next != null && next.component == null) next = shadowOf(app).nextStartedActivity
                if (next != null || activity.javaClass.simpleName == "MainActivity") break
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            if (next == null) break
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, next).setup().get()
            // Twenty more 100 ms looper steps let the new screen load before it is drawn.
            for (i in 0 until 20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        }
    }

    private fun show(screen: Int, activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 720, 1280)
        val bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File("target/screens").apply { mkdirs() }
        val file = File(dir, "$screen-${activity.javaClass.simpleName}.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName} (${file.path})")
        texts(root).forEach { println("   $it") }
    }

    /**
     * Depth first, in child order. A view that is not VISIBLE is dropped with its whole subtree,
     * and blank texts are left out.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

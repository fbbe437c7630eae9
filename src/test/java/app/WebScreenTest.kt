/*
 * Runs the web page screen under Robolectric with the privacy-policy model, once with a Wi-Fi
 * network and once with no active network. open fakes connectivity on the shadow
 * ConnectivityManager before the activity is built, because the screen chooses between loading the
 * URL and showing an offline notice during setup. The tests then read the loads the WebView shadow
 * recorded, the page client's effect on the progress bar, and how back and up close the screen.
 */
package app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.library.model.BookInfo
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.activities.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WebScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the web screen with the extra the drawer's "Privacy policy" item puts there. */
    private fun open(online: Boolean): ActivityController<WebPageActivity> {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Online means the active network reports Wi-Fi transport capabilities; offline clears the
        // active network info.
        if (online) {
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        } else {
            shadowOf(cm).setActiveNetworkInfo(null)
        }
        // The model is built from string resources, so the URL asserted below is whatever those
        // resources hold.
        val model = BookInfo(app.getString(R.string.imran_apps_privacy_policy), app.getString(R.string.url_privacy_policy))
        val intent = Intent(app, WebPageActivity::class.java).putExtras(Bundle().apply { putSerializable("agr_web_model", model) })
        val controller = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup()
        // Idling runs work posted during setup, such as showing the snackbar.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun webView(activity: WebPageActivity) = shadowOf(activity.binding.webView)

    @Test
    fun policyPageLoadsWithANetwork() {
        val activity = open(online = true).get()
        // With a network, the URL is loaded directly and the action bar takes the model's title.
        assertEquals("http://localhost/privacy_policy.html", webView(activity).lastLoadedUrl)
        assertEquals("Privacy Policy", activity.supportActionBar!!.title)
        assertNull(activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text))
    }

    @Test
    fun offlineNoticeAndSnackbarWithoutANetwork() {
        val activity = open(online = false).get()
        // Offline, nothing goes through loadUrl. The notice is passed as inline data instead, a
        // snackbar shows the same text and the progress bar is hidden.
        assertNull(webView(activity).lastLoadedUrl)
        assertTrue(webView(activity).lastLoadData.data.contains("No Internet Connection!"))
        val snackbar = activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("No Internet Connection!", snackbar?.text?.toString())
        assertEquals(View.GONE, activity.binding.progressBar.visibility)
    }

    @Test
    fun pageClientShowsTheProgressBarWhileAPageLoads() {
        val activity = open(online = true).get()
        val webView = activity.binding.webView
        val client = shadowOf(webView).webViewClient
        val progressBar = activity.binding.progressBar
        // Calling the client directly stands in for a real page load, which Robolectric's WebView
        // does not perform.
        client.onPageStarted(webView, "http://localhost/privacy_policy.html", null)
        assertEquals(View.VISIBLE, progressBar.visibility)
        client.onPageFinished(webView, "http://localhost/privacy_policy.html")
        assertEquals(View.GONE, progressBar.visibility)
        // Links stay in this WebView.
        assertFalse(client.shouldOverrideUrlLoading(webView, "http://localhost/other.html"))
    }

    @Test
    fun backAndUpFinishTheScreen() {
        val back = open(online = true).get()
        // Back goes through the dispatcher, as the system would deliver it.
        back.onBackPressedDispatcher.onBackPressed()
        assertTrue(back.isFinishing)

        val up = open(online = false).get()
        // clickMenuItem returns true only when the activity handled the up item.
        assertTrue(shadowOf(up).clickMenuItem(android.R.id.home))
        assertTrue(up.isFinishing)
    }
}

/*
 * Shows the web page of a BookInfo passed in the "agr_web_model" intent extra. onCreate inflates
 * the layout by hand, fails fast on missing child views, wraps them in an AudioDetailBinding and
 * installs the toolbar as the action bar. It then starts PageLoadBlock on the main dispatcher and
 * takes one of two paths based on the current network: configure the WebView and load the model's
 * URL, or show inline offline HTML with a snackbar. Up navigation is routed through the back
 * dispatcher, where DetailBackCallback is registered.
 */
package com.quadetec.book.jinnatkabadsha.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import listeners.DetailBackCallback
import utils.PreferenceUtils
import app.library.model.BookInfo as WebModel
import app.splash.PageLoadBlock
import app.splash.PageWebViewClient
import com.quadetec.book.jinnatkabaadsha.R
import com.quadetec.book.jinnatkabadsha.components.NestedScrollWebView
import databinding.AudioDetailBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import com.google.android.material.snackbar.Snackbar

class WebPageActivity : AppCompatActivity() {

    lateinit var binding: AudioDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_web_page, null, false)
        // The layout's root must be a CoordinatorLayout, or this cast throws.
        val rootLayout = view as CoordinatorLayout
        // Every child view of the layout is required
        val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progressBarWebView) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progressBarWebView))
        val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        val webView = ViewBindings.findChildViewById<View>(view, R.id.webView) as NestedScrollWebView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.webView))
        binding = AudioDetailBinding(rootLayout, rootLayout, progressBar, toolbar, webView, 2)
        setContentView(binding.root)
        // Making the toolbar the action bar lets the up arrow enabled below deliver its taps to
        // onSupportNavigateUp.
        setSupportActionBar(binding.toolbar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // A missing extra gives null, and the non-null cast on the next line then throws, as does
        // any value that is not a BookInfo.
        val rawExtra = intent.extras?.getSerializable("agr_web_model")
        val webModel = rawExtra as WebModel

        // Dispatchers.Main always dispatches, so PageLoadBlock starts only after onCreate returns,
        // not before the WebView setup below.
        CoroutineScope(Dispatchers.Main).launch(block = PageLoadBlock(this@WebPageActivity, webModel))

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, DetailBackCallback(this, 5))
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities are null when there is no active network; only Wi-Fi or cellular count as
        // online, so other transports such as Ethernet take the offline branch.
        val activeNetwork = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (activeNetwork != null && (activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))) {
            (binding.webView as NestedScrollWebView).webViewClient = PageWebViewClient(this@WebPageActivity)
            (binding.webView as NestedScrollWebView).webChromeClient = WebChromeClient()
            val webSettings: WebSettings = (binding.webView as NestedScrollWebView).settings
            // These settings are applied before loadUrl so the first page load already uses them.
            webSettings.javaScriptEnabled = true
            webSettings.pluginState = WebSettings.PluginState.ON
            webSettings.builtInZoomControls = true
            webSettings.setSupportZoom(true)
            webSettings.loadWithOverviewMode = true
            webSettings.useWideViewPort = true
            webSettings.loadsImagesAutomatically = true
            webSettings.allowFileAccess = true
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.domStorageEnabled = true
            // Each assignment replaces the previous one, so only the last user agent string takes
            // effect.
            webSettings.userAgentString = "en"
            webSettings.userAgentString = "Mozilla/5.0 (Linux; U; Android 2.0; en-us; Droid Build/ESD20) AppleWebKit/530.17 (KHTML, like Gecko) Version/4.0 Mobile Safari/530.17"
            webSettings.userAgentString = "Mozilla/5.0 (Linux; Android 4.4; Nexus 5 Build/BuildID) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36"

            // Clears Web Storage data for every origin before loading, so the page starts without
            // data stored on earlier visits.
            WebStorage.getInstance().deleteAllData()
            (binding.webView as NestedScrollWebView).loadUrl(webModel.url)
        } else {
            // The offline branch loads only inline HTML, so the progress bar is hidden here.
            if ((binding.progressBar as ProgressBar).visibility != View.GONE) (binding.progressBar as ProgressBar).visibility = View.GONE
            (binding.webView as NestedScrollWebView).loadData("<html><h1>404 Not Found</h1>\n<p>No Internet Connection!</p></html>", "text/html", null)
            // The snackbar is attached to the CoordinatorLayout root.
            Snackbar.make(binding.rootLayout as CoordinatorLayout, "No Internet Connection!", Snackbar.LENGTH_LONG).show()
        }

        // Keep the screen on when the user preference asks for it
        val awake = PreferenceUtils.getScreenAwake(this) ?: "awake_no"
        // Any other value, including the "awake_no" default used when the preference is null,
        // clears the keep-screen-on flag.
        if (awake == "awake_yes") {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is sent through the back dispatcher, so DetailBackCallback handles it the same way as
        // a system back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}


package app.splash;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadetec.book.jinnatkabadsha.activities.WebPageActivity;

/**
 * Shows the web screen's progress bar while a page loads. Links load in the same WebView, because
 * shouldOverrideUrlLoading is left to WebViewClient (false).
 */
public final class PageWebViewClient extends WebViewClient {
    public final WebPageActivity activity;

    public PageWebViewClient(WebPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.binding.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.binding.progressBar.setVisibility(View.GONE);
    }
}

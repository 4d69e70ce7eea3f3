package ba

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import hr.telleza.android.core.ui.widget.adaptive.ObservableWebView

/** Reports the page loads of [webView] to it: not loaded while a page starts, loaded when it has finished. */
class ObservableWebViewClient(private val webView: ObservableWebView, @Suppress("unused") private val kind: Int) :
    WebViewClient() {

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        webView.isPageLoaded = false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        webView.isPageLoaded = true
    }
}

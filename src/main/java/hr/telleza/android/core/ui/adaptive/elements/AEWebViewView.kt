package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEWebView
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/**
 * Shows the element's web page. A link whose address matches a deep-link handler's pattern runs
 * that handler's action instead of opening in the page.
 */
class AEWebViewView(screen: AEScreen, model: AEWebView) : AEAbstractView<AEWebView, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = WebView(screen.requireContext()).apply {
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                val handler = model.deepLinkHandlers?.firstOrNull { Regex(it.urlPattern).containsMatchIn(url) }
                    ?: return false
                screen.performAction(handler.action)
                return true
            }
        }
        model.url?.let { loadUrl(it) }
    }
}

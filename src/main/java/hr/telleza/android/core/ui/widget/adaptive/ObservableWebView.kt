/*
 * A WebView that loads pages with JavaScript, caching, and file and content access turned off. It
 * reports through onWebViewEndReachedListener when vertical scrolling reaches the bottom of the
 * content. Page-load state is held in the delegated isPageLoaded, and the page client is created
 * in init with this view.
 */
package hr.telleza.android.core.ui.widget.adaptive

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView

import ba.ObservableWebViewClient

import j9.ObservableDelegate

import lc.OnWebViewEndReachedListener

class ObservableWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {

	internal var isPageLoaded by ObservableDelegate(3, false, this)
	var onWebViewEndReachedListener: OnWebViewEndReachedListener? = null

	init {
		setLayerType(View.LAYER_TYPE_NONE, null)

		webViewClient = ObservableWebViewClient(this, 1)

		settings.apply {
			javaScriptEnabled = false

			cacheMode = WebSettings.LOAD_NO_CACHE

			// Secure settings
			allowContentAccess = false
			allowFileAccess = false

			loadWithOverviewMode = true
			useWideViewPort = false
		}
	}

	override fun onScrollChanged(newX: Int, newY: Int, oldX: Int, oldY: Int) {
		super.onScrollChanged(newX, newY, oldX, oldY)

		// Notify once the bottom of the content is reached
		if (!canScrollVertically(1) && onWebViewEndReachedListener != null) {
			onWebViewEndReachedListener?.onEndReached()
		}
	}

}

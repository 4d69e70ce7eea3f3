package lc

/** Told when the content of an `ObservableWebView` has been scrolled (or loaded) to its end. */
fun interface OnWebViewEndReachedListener {
    fun onEndReached()
}

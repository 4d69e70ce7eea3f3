package app.productpicker

/** A screen that shows product pages: it opens the pages' HTML details and scrolls its pager to a page. */
interface ProductPickerScreen {
    fun loadHtmlDialog(screenId: String, title: String)

    fun handleScroll(position: Int, smoothScroll: Boolean)
}

package hr.telleza.android.core.ui.pdf

import app.auth.crypto.AppUtils

/**
 * Clears the cached documents on activity destruction.
 */
internal class PDFViewerActivityClearDocumentCacheTask1(private val activity: PDFViewerActivity) : () -> Unit {

    /**
     * Same cleanup as onDestroy but on the calling thread; the Boolean result is dropped.
     */
    override fun invoke() {
        PDFViewerActivity.deleteRecursive(AppUtils.getDocsCacheDir(activity, false))
    }
}

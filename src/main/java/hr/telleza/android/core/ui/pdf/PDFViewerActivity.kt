/*
 * Shows the document carried by the action bundle argument, loaded into the pdfView through an
 * OkHttp-backed document source, and adds a share entry to the options menu. setupUi must run
 * first: it copies action.file into file and hands the activity itself to the viewer object as b
 * and c. Sharing stays blocked until a(pageCount) sets canShare. If documentExtra is set, a
 * confirmation dialog shows that text before sharing. On destroy, the whole docs cache directory
 * is deleted on an IO thread.
 */
package hr.telleza.android.core.ui.pdf

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.arguments.BundleArgument
import app.ui2.BaseTimeoutActivity
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import databinding.PdfViewerBinding
import document.OkHttpDocumentSource
import hr.telleza.android.ae.core.utils.ShareUtils
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.ui.android.model.ActionViewDocument
import i4.e_2
import k4.b_2
import k4.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.koin.android.ext.android.inject
import rs.telleza.android.ae.adriatic.R
import app.auth.crypto.AppUtils
import java.io.File

/**
 * Activity that displays a PDF document.
 */
open class PDFViewerActivity : BaseTimeoutActivity(), c_2, b_2 {

    /**
     * Copied from action.file in setupUi and reused for every share, so the shared file is the one
     * given to the viewer.
     */
    private var file: FileInfo? = null

    /**
     * Only a(pageCount) sets this to true, and nothing resets it, so after a load error share taps
     * are ignored for the rest of the activity's life.
     */
    private var canShare = false

    private val okHttpClient: OkHttpClient by inject()

    var action: ActionViewDocument by BundleArgument(0)

    override fun getLayoutId() = R.layout.activity_pdf_viewer

    override fun setupUi(savedInstanceState: Bundle?) {
        file = action.file

        setSupportActionBar((binding as PdfViewerBinding).toolbar)
        supportActionBar?.run {
            title = action.documentTitle
            setDisplayHomeAsUpEnabled(true)
        }
        // Without a file no viewer object is built and nothing is loaded.
        file?.let { fileInfo ->
            e_2((binding as PdfViewerBinding).pdfView, OkHttpDocumentSource(okHttpClient, fileInfo)).run {
                f = true
                b = this@PDFViewerActivity
                c = this@PDFViewerActivity
                e = 0
                a()
            }
        }
    }

    /** The document is shown: it can be shared now. */
    override fun a(pageCount: Int) {
        canShare = true
    }

    /** The document could not be loaded: it stays unshared. */
    override fun a(error: Throwable) {
        Log.w("PDFViewerActivity", "document not loaded", error)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_SHARE, 0, getString(R.string.common__btn_share)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            icon = ContextCompat.getDrawable(this@PDFViewerActivity, R.drawable.ic_share)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A share tap before canShare is true does nothing here and only goes on to super.
        if (item.itemId == MENU_SHARE && canShare) {
            // A null or empty documentExtra shares at once. Any other text is shown in a dialog
            // that can't be cancelled, and the file is shared only on OK; Back closes it without
            // sharing.
            when (action.documentExtra.isNullOrEmpty()) {
                true -> ShareUtils.shareFile(this@PDFViewerActivity, file)
                else -> AlertDialog.Builder(this).apply {
                    setTitle(R.string.common__title_info)
                    setMessage(action.documentExtra)
                    setPositiveButton(R.string.common__btn_ok) { _, _ ->
                        ShareUtils.shareFile(this@PDFViewerActivity, file)
                    }
                    setNegativeButton(R.string.common__btn_back, null)
                    setCancelable(false)
                }.create().show()
            }
        }
        // Super is called for every item, share included, and its result is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion runs on Dispatchers.IO so the walk over the cache directory stays off the main
        // thread; not in lifecycleScope, which is already cancelled once the activity is destroyed.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // This removes the entire docs cache directory, not only the file shown here, so
                // other cached documents are deleted too.
                deleteRecursive(AppUtils.getDocsCacheDir(this@PDFViewerActivity, false))
            }
        }
    }

    companion object {
        private const val MENU_SHARE = 12

        /**
         * Deletes [file] together with its content. Stops at the first entry that can't be deleted.
         */
        @JvmStatic
        fun deleteRecursive(file: File?): Boolean {
            // A null file skips the walk and returns false at the end; a plain file goes straight
            // to delete.
            if (file != null && file.isDirectory) {
                // list() can return null, for example on an I/O error; the children are then
                // skipped, and deleting the directory fails if it still has content.
                val children = file.list()
                if (children != null) {
                    for (index in children.indices) {
                        // Example: a directory with a.pdf and b.pdf where a.pdf can't be deleted
                        // returns false at once, leaving b.pdf and the directory in place.
                        if (!deleteRecursive(File(file, children[index]))) {
                            return false
                        }
                    }
                }
            }
            // The directory itself is deleted last, after its children, because File.delete
            // removes only empty directories.
            return file?.delete() ?: false
        }
    }
}

package hr.telleza.android.core.ui.pdf

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import app.arguments.BundleArgument
import app.ui2.BaseTimeoutActivity
import databinding.PdfViewerBinding
import document.AEProductSwipeViewPagerViewModel
import document.OkHttpDocumentSource
import f.d_2
import f.h_2
import hr.telleza.android.ae.core.utils.ShareUtils
import hr.telleza.services.ae.core.android.model.FileInfo
import hr.telleza.services.ae.core.ui.android.model.ActionViewDocument
import i4.e_2
import k4.b_2
import k4.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R
import app.auth.crypto.AppUtils
import w0.j_2
import z.a_2
import java.io.File

/**
 * Activity that displays a PDF document.
 */
open class PDFViewerActivity : BaseTimeoutActivity(), c_2, b_2 {

    private var file: FileInfo? = null

    private var canShare = false

    private val viewModel: AEProductSwipeViewPagerViewModel by viewModel()

    private val okHttpClient: OkHttpClient by inject()

    /**
     * Read from the launch arguments at index 0.
     */
    var action: ActionViewDocument by BundleArgument(0)

    override val activityViewModel: AEProductSwipeViewPagerViewModel get() = viewModel

    override fun getLayoutId() = R.layout.activity_pdf_viewer

    override fun setupUi(savedInstanceState: Bundle?) {
        // Without a file, no document is loaded and sharing passes null to ShareUtils.
        file = action.file

        s((binding as PdfViewerBinding).toolbar)
        q()?.run {
            m0(action.documentTitle)
            e0(true)
        }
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

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(0, MENU_SHARE, 0, getString(R.string.common__btn_share)).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            icon = j_2.getDrawable(this@PDFViewerActivity, R.drawable.ic_share)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == MENU_SHARE && canShare) {
            // Without documentExtra the file is shared at once; otherwise that text is shown first
            // and sharing waits for OK.
            when (action.documentExtra.isNullOrEmpty()) {
                true -> ShareUtils.shareFile(this@PDFViewerActivity, file)
                else -> h_2(this).apply {
                    (b as d_2).run { d = a.getText(R.string.common__title_info) }
                    (b as d_2).f = action.documentExtra
                    f(R.string.common__btn_ok) { _, _ ->
                        ShareUtils.shareFile(this@PDFViewerActivity, file)
                    }
                    (b as d_2).run { i = a.getText(R.string.common__btn_back) }
                    (b as d_2).run {
                        j = null
                        k = false
                    }
                }.c().show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Deletion runs on Dispatchers.IO so the walk over the cache directory stays off the main
        // thread.
        a_2.v(this).launch {
            withContext(Dispatchers.IO) {
                deleteRecursive(AppUtils.getDocsCacheDir(this@PDFViewerActivity, false))
            }
        }
    }

    companion object {
        /**
         * Links the share item added in onCreateOptionsMenu to its handling in
         * onOptionsItemSelected.
         */
        private const val MENU_SHARE = 12

        /**
         * Deletes [file] together with its content. Stops at the first entry that can't be deleted.
         */
        @JvmStatic
        fun deleteRecursive(file: File?): Boolean {
            // Children go first because File.delete fails on a non-empty directory; a null list,
            // from an I/O error, skips them.
            if (file != null && file.isDirectory) {
                val children = file.list()
                if (children != null) {
                    for (index in children.indices) {
                        if (!deleteRecursive(File(file, children[index]))) {
                            return false
                        }
                    }
                }
            }
            // A null file gives false. For dir/a.pdf and dir/sub/b.pdf, b.pdf goes before sub and
            // both before dir; true only if every delete succeeds.
            return file?.delete() ?: false
        }
    }
}

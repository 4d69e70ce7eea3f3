// Stand-in for the outside PDF view library (not served): its document view, drawing the pages with
// Android's own PdfRenderer one under the other in a vertical scroll.
package i4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

class PDFView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(pages)
    }

    /** Draws every page of [file] at the view's width and scrolls to [defaultPage]; returns the page count. */
    internal fun show(file: ParcelFileDescriptor, defaultPage: Int): Int {
        pages.removeAllViews()
        val width = if (width > 0) width else resources.displayMetrics.widthPixels
        PdfRenderer(file).use { renderer ->
            for (index in 0 until renderer.pageCount) {
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(width, width * page.height / page.width, Bitmap.Config.ARGB_8888)
                    bitmap.eraseColor(Color.WHITE)
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    pages.addView(ImageView(context).apply { adjustViewBounds = true; setImageBitmap(bitmap) })
                }
            }
            post { pages.getChildAt(defaultPage)?.let { scrollTo(0, it.top) } }
            return renderer.pageCount
        }
    }
}

// Stand-in for the outside PDF view library (not served): the load of a document into a PDFView,
// set up through its fields, then started by a().
package i4

import android.os.Handler
import android.os.Looper
import k4.b_2
import k4.c_2

class e_2(private val view: PDFView, private val source: DocumentSource) {

    /** The option the caller turns on (the library's swipe between pages; the stand-in always scrolls). */
    @JvmField var f = false

    /** Told when the document is shown. */
    @JvmField var b: c_2? = null

    /** Told when the document can't be loaded. */
    @JvmField var c: b_2? = null

    /** The page shown first. */
    @JvmField var e = 0

    /** Opens the source off the main thread, then draws the pages on it and tells the listeners. */
    fun a() {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val file = source.open(view.context)
                main.post {
                    try {
                        b?.a(view.show(file, e))
                    } catch (error: Exception) {
                        c?.a(error)
                    }
                }
            } catch (error: Exception) {
                main.post { c?.a(error) }
            }
        }.start()
    }
}

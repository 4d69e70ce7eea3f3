// Stand-in for the outside PDF view library (not served): where a document comes from.
package i4

import android.content.Context
import android.os.ParcelFileDescriptor

/** Opens the document's PDF file; called off the main thread, so it may download it. */
interface DocumentSource {
    fun open(context: Context): ParcelFileDescriptor
}

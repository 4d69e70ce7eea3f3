/*
 * Sets the given text, with an optional label, as the system clipboard's primary clip, which
 * replaces whatever it held before.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts text on the system clipboard. */
object ClipboardHelper {
    fun copyText(context: Context, text: String, label: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}

package extensions

import android.content.Context
import clipboard.ClipboardHelper

/** Puts [text] on the clipboard as plain text under [label]. */
fun Context.copyToClipboard(text: String, label: String?) = ClipboardHelper.copyText(this, text, label)

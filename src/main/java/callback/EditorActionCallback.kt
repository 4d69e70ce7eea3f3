package callback

import android.widget.TextView

/** Generated-binding editor-action callback: the binding handles the IME action of its text view. */
interface EditorActionCallback {
    fun onEditorAction(editorView: TextView?, actionId: Int): Boolean
}

package callback

import android.view.KeyEvent
import android.widget.TextView

/** Generated-binding editor-action listener: hands an IME action of view [sourceId] to its binding. */
class EditorActionListener(private val callback: EditorActionCallback, private val sourceId: Int) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean =
        callback.onEditorAction(v, actionId)
}

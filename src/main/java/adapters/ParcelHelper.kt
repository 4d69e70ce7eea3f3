package adapters

import android.view.View

/** Binding adapters of the generated bindings. */
object ParcelHelper {

    /** Shows the view, or hides it keeping its place in the layout. */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}

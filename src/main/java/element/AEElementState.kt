package element

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.architecture.KeyValueList

/**
 * One element of a server-driven screen as the screen sees it: its view, the object that holds
 * its state (the presenter / view model), and the data it adds to a request.
 */
interface AEElementState {

    val view: View

    fun getPresenter(): AEElementState

    fun getBinding(): ViewDataBinding?

    fun start()

    fun isVisible(): Boolean

    fun getData(): KeyValueList

    fun appendData(data: KeyValueList): KeyValueList

    fun setBackground(drawable: Drawable?)

    fun onDestroy()
}

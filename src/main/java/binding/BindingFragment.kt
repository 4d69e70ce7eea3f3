package binding

import androidx.appcompat.app.AlertDialog
import app.ui.binding.DialogBindingBase

/**
 * Holds the builder and the inflated binding of the alert dialog being built; a single in the
 * client module.
 */
class BindingFragment {

    lateinit var builder: AlertDialog.Builder

    lateinit var binding: DialogBindingBase
}

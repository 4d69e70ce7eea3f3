package app.actionmenu

import androidx.lifecycle.c1_2
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog

/**
 * Holds the dialog model given at construction.
 */
class ActionMultiselectViewModel(val data: ActionMultiselectDialog) : c1_2()

/*
 * Holds the multiselect dialog model across configuration changes.
 */
package app.actionmenu

import androidx.lifecycle.ViewModel
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog

class ActionMultiselectViewModel(val data: ActionMultiselectDialog) : ViewModel()

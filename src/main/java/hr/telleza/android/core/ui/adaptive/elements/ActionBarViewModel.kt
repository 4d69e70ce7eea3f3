/*
 * Builds one item view model per action in the action bar model and routes every value those items
 * emit into a single shared mediator. An observer of the mediator therefore sees the latest value
 * from whichever item emitted last.
 */
package hr.telleza.android.core.ui.adaptive.elements

import x9.ActionItemViewModel
import androidx.lifecycle.MediatorLiveData
import app.util.ObservableData
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEActionBar
import hr.telleza.services.ae.core.android.model.ActionAbstract

class ActionBarViewModel(
    private val screen: AEScreen,
    model: AEActionBar
) : ElementViewModel(screen, model) {

    /**
     * Assigned only in initialize; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var items: List<ActionItemViewModel>

    override fun initialize() {
        with(model as AEActionBar) {
            items = actions.map { action ->
                ActionItemViewModel(screen, action.logicBefore, true)
                    .apply { mediator.addSource(this) { mediator.value = it } }
            }
        }
    }

    val valueState = ObservableData<ActionAbstract>()

    val mediator = MediatorLiveData<Boolean>()

}

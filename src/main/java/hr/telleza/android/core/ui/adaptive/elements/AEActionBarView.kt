/*
 * Builds a horizontal row of action buttons from the model's actions, keeping only those whose
 * matching view-model item has a valid state. If more actions remain than maxVisibleActions
 * allows, the extra ones are folded into a single overflow menu action that takes the last visible
 * slot. The row is laid out with a ConstraintSet, either as one centred button or as an evenly
 * weighted spread chain. observeViewModel builds the row once, rebuilds it each time the mediator
 * emits true, and forwards value events to the screen's handleAction.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.content.ComponentCallbacks
import android.view.Gravity
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import element.AEElementState
import f.ResultRunnable
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.core.ui.widget.ActionTextButton
import hr.telleza.services.ae.core.android.model.ActionLogicWrapper
import hr.telleza.services.ae.core.ui.android.model.AEActionBar
import hr.telleza.services.ae.core.ui.android.model.ActionMenu
import app.binding.ContainerLayoutBinding
import kotlin.LazyThreadSafetyMode
import app.auth.crypto.AppUtils
import androidx.constraintlayout.widget.ConstraintSet
import rs.telleza.android.ae.adriatic.R
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import x9.AEInputState
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

/**
 * An action bar will display up to {maxVisibleActions} Action buttons horizontally. Meaning that the rest will be
 * dumped into an [ActionMenu]
 */
class AEActionBarView(
    screen: AEScreen,
    model: AEActionBar,
) : AEAbstractView<AEActionBar, ActionBarViewModel>(screen, model) {

    /**
     * Inflated at construction, so rootLayout exists before observeViewModel first calls
     * updateActions, which replaces its children on each rebuild.
     */
    private val binding: ContainerLayoutBinding = inflateBinding(R.layout.element_ae_actionbar) as ContainerLayoutBinding

    override fun getBinding(): ViewDataBinding = binding

    // Resolved through the screen's Koin scope when available, otherwise through the global root scope
    @OptIn(KoinInternalApi::class)
    override val viewModel: ActionBarViewModel by run {
        val parameters = { parametersOf(screen, model) }
        // The run block executes during construction, so the missing-Koin exception is thrown
        // then, while the scope lookup waits until viewModel is first read; both branches pass
        // screen and model as the definition's parameters.
        if (screen is ComponentCallbacks) {
            val scope = screen.getKoinScope()
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<ActionBarViewModel>(ActionBarViewModel::class, null, parameters)
            }
        } else {
            val koinApplication = AppUtils.koinApplication
                ?: throw IllegalStateException("KoinApplication has not been started")
            val scope = koinApplication.koin.scopeRegistry.rootScope
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<ActionBarViewModel>(ActionBarViewModel::class, null, parameters)
            }
        }
    }

    override fun getPresenter(): AEElementState = viewModel

    fun onValidationResult(result: AEInputState) {
        // Posting hands the result to the view's queue, so it is handled later on the UI thread
        // rather than inside the caller.
        view.post(ResultRunnable(29, this, result))
    }

    fun updateActions() {
        // model.actions and viewModel.items are matched by index. An action with no
        // valid state is hidden.
        var actions = model.actions
            .mapIndexed { idx, it ->
                it to viewModel.items[idx].state?.takeIf { st -> st.isValid }
            }
            .filter { it.second?.isValid ?: false }
            .map {
                it.first
            }.toMutableList()

        binding.rootLayout.removeAllViews()

        // Example with 5 valid actions and maxVisibleActions 3: the menu holds actions 3 to 5, the
        // row keeps actions 1 and 2, and the menu button becomes the third entry, so the row never
        // exceeds maxVisibleActions.
        if (actions.size > model.maxVisibleActions) {
            val menuAction = ActionLogicWrapper().apply {
                action = ActionMenu().apply {
                    target = model.moreMenuLabel
                    image = model.moreMenuIcon
                    // Only the inner action of each wrapper goes into the menu.
                    this.actions = actions.subList(model.maxVisibleActions - 1, actions.size).map { it.action }
                }
            }

            actions = actions.subList(0, model.maxVisibleActions - 1).apply { add(menuAction) }
        }

        val views = if (actions.size == 1) {
            val view = ActionTextButton(screen, actions.first(), viewModel, Gravity.START)
            binding.rootLayout.addView(view)
            listOf(view)
        } else {
            actions.map {
                ActionTextButton(screen, it, viewModel, Gravity.TOP)

            }.onEach {
                binding.rootLayout.addView(it)
            }
        }

        val set = ConstraintSet()
        // Cloning after the buttons are added gives every new child an entry in the set, which
        // getConstraint relies on below.
        set.clone(binding.rootLayout)

        if (views.size == 1) {
            // Pinning both sides to the parent centres the lone button horizontally.
            set.connect(views.first().id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            set.connect(views.first().id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        } else {
            // Equal weights with MATCH_CONSTRAINT widths split the width evenly, so with 4 buttons
            // each weight is 0.25.
            val ratio = 1f / views.size
            var lastView: View? = null
            views.forEach {
                set.getConstraint(it.id).layout.horizontalWeight = ratio
                set.getConstraint(it.id).layout.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
                set.constrainWidth(it.id, ConstraintSet.MATCH_CONSTRAINT)
                if (lastView == null)
                    set.connect(it.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                else {
                    // Links are made in both directions because ConstraintLayout forms a chain
                    // only from mutually connected neighbours.
                    set.connect(it.id, ConstraintSet.START, lastView!!.id, ConstraintSet.END)
                    set.connect(lastView!!.id, ConstraintSet.END, it.id, ConstraintSet.START)
                }

                lastView = it
            }
            // Closing the chain on the parent's end lets the spread style distribute the buttons
            // across the full width.
            lastView?.let { set.connect(it.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END) }
        }
        set.applyTo(binding.rootLayout)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.valueState.observe(screen) {
            screen.handleAction(it)
        }
        viewModel.mediator.observe(
            screen,
            Observer { changed: Boolean? ->
                if (changed!!) {
                    updateActions()
                }
            },
        )

        // Builds the row once at start, so it does not wait for the mediator's first emission.
        updateActions()

    }
}

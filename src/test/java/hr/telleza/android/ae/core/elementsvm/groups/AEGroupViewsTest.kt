/*
 * Builds group views inside a screen fragment attached to a Robolectric activity, then checks
 * their layout and click handling. The Screen subclass supplies views for labels and the two
 * decorator kinds and records the actions sent to performAction; its other hooks do nothing. A
 * vertical group is checked for its children and for a decorator that turns a click into its
 * action. A constraint group is checked for how each Constraint maps onto ConstraintLayout
 * parameters, with margins given in dp and scaled by display density.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import app.ui.helpers.ElementViewFactory
import element.AEElementState
import hr.telleza.android.ae.core.architecture.EventBus
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorActionView
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorConstraintView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.adaptive.elements.AELabelView
import hr.telleza.services.ae.core.android.model.AEDecoratorAction
import hr.telleza.services.ae.core.android.model.AEDecoratorConstraint
import hr.telleza.services.ae.core.android.model.AEGroupConstraint
import hr.telleza.services.ae.core.android.model.AEGroupVertical
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionBack
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import hr.telleza.services.ae.core.android.model.Constraint
import hr.telleza.services.ae.core.android.model.ConstraintType
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.LeadingConstraintType
import hr.telleza.services.ae.core.android.model.TopConstraintType
import hr.telleza.services.ae.core.android.model.TrailingConstraintType
import hr.telleza.services.ae.core.ui.android.model.AELabel
import modules.ActionModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The manifest's AdriaticApplication is not built yet; the screen needs no Application.
@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AEGroupViewsTest {

    /** A screen that creates the element kinds of these tests and records the actions it runs. */
    class Screen : AEScreenFragment() {
        /**
         * Actions reach this list only through performAction; handleAction, execute and onAction
         * discard theirs.
         */
        val performed = mutableListOf<ActionAbstract>()
        /**
         * Only AELabel, AEDecoratorAction and AEDecoratorConstraint get views. Any other element
         * throws, so a test that builds another kind fails at once.
         */
        override fun elementFactory() = ElementViewFactory { screen, element ->
            when (element) {
                is AELabel -> AELabelView(screen, element)
                is AEDecoratorAction -> AEDecoratorActionView(screen, element)
                is AEDecoratorConstraint -> AEDecoratorConstraintView(screen, element)
                else -> error("no view for $element")
            }
        }
        override fun performAction(action: ActionAbstract) { performed += action }
        override fun handleAction(action: ActionAbstract) {}
        override fun execute(action: ActionAbstract) {}
        override fun onAction(action: ActionAbstract) {}
        override fun eventBus() = EventBus()
        override fun resolveColor(color: String?) = 0
        override val uiComponents: Any = Unit
        override fun getActionModule(): ActionModule? = null
        override fun screenParameters(): List<KeyValuePair> = emptyList()
        override fun currentStep() = 0
        override val elements: List<AEElementState> = emptyList()
    }

    /**
     * commitNow adds the fragment synchronously to a set-up FragmentActivity, so it is attached
     * before any group view is built on it.
     */
    private fun screen() = Screen().also {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(it, "screen").commitNow()
    }

    private fun label(text: String) = AELabel().apply { this.text = text }

    /**
     * label names the sibling the constraint refers to, and secondaryType gives that sibling's
     * edge. Leaving both null ties the edge to the group, as the icon case shows.
     */
    private fun constraint(type: ConstraintType, value: Double, label: String? = null, other: ConstraintType? = null) =
        Constraint().apply { constraintType = type; this.value = value; this.label = label; secondaryType = other }

    @Test
    fun verticalGroupShowsItsChildrenAndADecoratorRunsItsAction() {
        val screen = screen()
        val back = ActionBack()
        val group = AEGroupVertical().apply {
            elements = mutableListOf<AdaptiveElement>(
                label("Balance"),
                AEDecoratorAction().apply { child = label("Accounts"); action = back },
            )
        }
        // The view is read after start(). For a vertical group it is a LinearLayout holding one
        // view per element, in list order.
        val view = AEGroupVerticalView(screen, group).also { it.start() }.view as LinearLayout

        assertEquals(2, view.childCount)
        assertEquals("Balance", (view.getChildAt(0) as TextView).text.toString())
        // The second child is the decorator's view, and clicking it hands ActionBack to
        // performAction.
        view.getChildAt(1).performClick()
        assertEquals(listOf<ActionAbstract>(back), screen.performed)
    }

    @Test
    fun constraintGroupTiesEdgesToTheGroupOrToTheLabelledChild() {
        val screen = screen()
        val group = AEGroupConstraint().apply {
            elements = mutableListOf<AdaptiveElement>(
                AEDecoratorConstraint().apply {
                    id = "icon"; child = label("i")
                    // Top with 8 and no label ties the icon's top to the parent's top.
                    constraints = listOf(constraint(TopConstraintType(), 8.0))
                },
                AEDecoratorConstraint().apply {
                    id = "title"; child = label("Title")
                    // Leading 4, referring to icon with secondary Trailing, puts the title's start
                    // at the icon's end.
                    constraints = listOf(constraint(LeadingConstraintType(), 4.0, "icon", TrailingConstraintType()))
                },
            )
        }
        val view = AEGroupConstraintView(screen, group).also { it.start() }.view as ConstraintLayout
        val icon = view.getChildAt(0)
        val title = view.getChildAt(1)
        // Constraint values are dp. The expected margin is value × density truncated to int: at
        // density 1.5, 8 gives 12 px and 4 gives 6 px.
        val density = view.resources.displayMetrics.density

        val iconParams = icon.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, iconParams.topToTop)
        assertEquals((8 * density).toInt(), iconParams.topMargin)
        val titleParams = title.layoutParams as ConstraintLayout.LayoutParams
        // startToEnd holds the icon view's id, so the group must give its children ids for
        // constraints to refer to.
        assertEquals(icon.id, titleParams.startToEnd)
        assertEquals((4 * density).toInt(), titleParams.marginStart)
    }
}

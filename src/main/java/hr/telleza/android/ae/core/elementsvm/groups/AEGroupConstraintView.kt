/*
 * Lays out a group's children in a ConstraintLayout from the constraints their decorators carry.
 * The base binding runs first, and the child views are then matched to `model.elements` by index.
 * This relies on each child view sitting at the same index as its element. One ConstraintSet is
 * built from all decorators and applied once at the end.
 */
package hr.telleza.android.ae.core.elementsvm.groups

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.ViewDataBinding
import hr.telleza.services.ae.core.android.model.AEDecoratorConstraint
import hr.telleza.services.ae.core.android.model.AEGroupConstraint
import hr.telleza.services.ae.core.android.model.BottomConstraintType
import hr.telleza.services.ae.core.android.model.CenterXConstraintType
import hr.telleza.services.ae.core.android.model.CenterYConstraintType
import hr.telleza.services.ae.core.android.model.ConstraintType
import hr.telleza.services.ae.core.android.model.HeightConstraintType
import hr.telleza.services.ae.core.android.model.LeadingConstraintType
import hr.telleza.services.ae.core.android.model.TopConstraintType
import hr.telleza.services.ae.core.android.model.TrailingConstraintType
import hr.telleza.services.ae.core.android.model.WidthConstraintType
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import y6.toPixels

/**
 * A group whose children (constraint decorators) are placed by their constraints: an edge is tied
 * to the edge of the child with the constraint's label (the group itself without one) at
 * value dp; width and height constraints fix the size.
 */
class AEGroupConstraintView(screen: AEScreen, model: AEGroupConstraint) :
    AEGroupAbstractView<AEGroupConstraint, AEGroupAbstractViewModel>(screen, model) {

    override val viewModel = AEGroupAbstractViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = ConstraintLayout(screen.requireContext())

    override fun bindChildren(parentLayout: ViewGroup) {
        super.bindChildren(parentLayout)
        val layout = parentLayout as ConstraintLayout
        val decorators = model.elements.orEmpty().withIndex()
            .filter { it.value is AEDecoratorConstraint }
            .map { (index, element) -> element as AEDecoratorConstraint to layout.getChildAt(index) }
        // ConstraintSet keys every entry by view id, so a child left at `NO_ID` could not be
        // constrained or used as a target.
        decorators.forEach { (_, child) -> if (child.id == View.NO_ID) child.id = View.generateViewId() }
        // Maps each decorator's label to its view id. If two decorators share an id, `toMap` keeps
        // the later one. Decorators without an id cannot be targets.
        val ids = decorators.mapNotNull { (decorator, child) -> decorator.id?.let { it to child.id } }.toMap()
        val set = ConstraintSet()
        // Starts from the layout's current child parameters, so `applyTo` rewrites only what this
        // method sets.
        set.clone(layout)
        decorators.forEach { (decorator, child) ->
            set.constrainWidth(child.id, ConstraintSet.WRAP_CONTENT)
            // Wrap content is the default size; a width or height constraint on the same child
            // overrides it afterwards.
            set.constrainHeight(child.id, ConstraintSet.WRAP_CONTENT)
            decorator.constraints.orEmpty().forEach { constraint ->
                val target = constraint.label?.let { ids[it] } ?: ConstraintSet.PARENT_ID
                // A missing value counts as 0, and the fraction is cut before the dp-to-pixel
                // conversion: 12.7 becomes 12 dp.
                val px = (constraint.value ?: 0.0).toInt().toPixels(layout.context)
                val type = constraint.constraintType
                when (type) {
                    is WidthConstraintType -> set.constrainWidth(child.id, px)
                    is HeightConstraintType -> set.constrainHeight(child.id, px)
                    is CenterXConstraintType -> set.centerHorizontally(child.id, target)
                    is CenterYConstraintType -> set.centerVertically(child.id, target)
                    else -> side(type)?.let { own ->
                        val other = constraint.secondaryType?.let { side(it) } ?: own
                        // The secondary type picks the target's side. Top with secondary Bottom
                        // ties this child's top to the target's bottom, placing it below with px
                        // margin. Without a secondary type, top ties to top. Types that `side`
                        // does not know are skipped.
                        set.connect(child.id, own, target, other, px)
                    }
                }
            }
        }
        set.applyTo(layout)
    }

    private fun side(type: ConstraintType): Int? = when (type) {
        is TopConstraintType -> ConstraintSet.TOP
        is BottomConstraintType -> ConstraintSet.BOTTOM
        is LeadingConstraintType -> ConstraintSet.START
        is TrailingConstraintType -> ConstraintSet.END
        else -> null
    }
}

package hr.telleza.android.ae.core.elementsvm.groups

import android.view.ViewGroup
import element.AEElementState
import hr.telleza.android.ae.core.elements.InteractiveElement
import container.ElementContainer
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AEInteractive
import hr.telleza.services.ae.core.android.model.AdaptiveElement
import app.ui.helpers.ElementViewFactory
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import y6.toPixels

/**
 * Group element view with children of type [AdaptiveElement]
 */
abstract class AEGroupAbstractView<
        MODEL : AEGroupAbstract, VIEW_MODEL : AEGroupAbstractViewModel>
    (screen: AEScreen, model: MODEL) :

    AEAbstractView<MODEL, VIEW_MODEL>(screen, model),
    ElementContainer {

    private val elementFactory: ElementViewFactory = screen.elementFactory()

    /**
     * Host Android container that holds [childViews] as children
     */
    open val viewGroup: ViewGroup
        get() = view as ViewGroup

    /**
     * Container that keeps element views of [AdaptiveElement]-s present as children of this [viewGroup]
     */
    val childViews = arrayListOf<AEElementState>()

    /**
     * Evaluated on each call, so it reflects childViews at that moment. Children whose view model
     * is not interactive are left out.
     */
    private val bindViewModels : () -> List<InteractiveElement?> = {
        childViews.asSequence()
            .map {  it.getPresenter() }
            .filterIsInstance<InteractiveElement>()
            .toList()
    }

    /**
     * Sets [backgroundColor] to [viewGroup]
     */
    open fun setGroupBackgroundColor(backgroundColor: Int){
        viewGroup.setBackgroundColor(backgroundColor)
    }

    /**
     * Creates element view for child [AdaptiveElement] and adds it to the [parentLayout]
     * @param adaptiveElement [AdaptiveElement] instance
     */
    private fun addChild(parentLayout: ViewGroup, adaptiveElement: AdaptiveElement, index: Int = -1) {
        val elementFragment = elementFactory.createElementView(screen, adaptiveElement)

        // -1 appends. Any other index inserts at the same position in both childViews and
        // parentLayout, so the two stay aligned.
        if (index != -1) {
            childViews.add(index, elementFragment)
            parentLayout.addView(elementFragment.view, index)
        } else {
            childViews.add(elementFragment)
            parentLayout.addView(elementFragment.view)
        }
        // Started only after its view is attached to the layout.
        elementFragment.start()
    }

    /**
     * Creates child element views and adds them to [parentLayout]
     */
    open fun bindChildren(parentLayout: ViewGroup) {

        model.elements.orEmpty().forEach {
            addChild(parentLayout, it)
        }
        // Runs after every child is added, so the group sees all child view models.
        viewModel.bindChildViewModels(bindViewModels)
        viewModel.childViews = { childViews }
    }

    fun rebuildChildren(parentLayout: ViewGroup) {
        // Old views are removed and old children destroyed before rebinding, so starting again
        // does not duplicate children.
        parentLayout.removeAllViews()

        // follow and remove all pointers for validation info providers
        childViews.forEach {
            it.onDestroy()
        }
        childViews.clear()
        bindChildren(parentLayout)
    }

    override fun start() {
        super.start()
        val ura = viewGroup
        //initial state of layout - delegated?
        model.background?.let {
            setGroupBackgroundColor(screen.resolveColor(it))
        }

        model.padding?.let {
            val context = ura.context
            ura.setPadding(it.left.toPixels(context), it.top.toPixels(context), it.right.toPixels(context), it.bottom.toPixels(context))
        }

        model.minHeight?.let {
            ura.minimumHeight = it.toPixels(ura.context)
        }

        rebuildChildren(ura)
    }

    override fun onDestroy() {
        childViews.forEach {
            it.onDestroy()
        }
    }

    /**
     * Try to update specific child and notify group
     * @param key [AEInteractive.key] of child [AdaptiveElement]
     * @param elements [AdaptiveElement] - new children for [key]. If null, existing will be removed
     * @return true if update was successful, otherwise false and update can be delegated to parent
     */
    override fun replace(key: String, elements: List<AdaptiveElement>?): Boolean {
        // Nested containers are asked first, so a match deeper in the tree is replaced there and
        // this group is left untouched.
        if (childViews.any { it is ElementContainer && it.replace(key, elements) }) return true

        // This index is used for both model children and childViews, which share positions.
        val position = model.elements.orEmpty()
            .indexOfFirst { it is AEInteractive && it.key == key }

        if (position != -1) {
            if (elements != null) {
                model.elements = model.elements.orEmpty().flatMap {
                    if (it is AEInteractive && it.key == key) elements
                    else listOf(it)
                }
                val ura = viewGroup
                // remove old child at index of specified field and insert new children

                ura.removeViewAt(position)
                // Destroyed before removal so its validation info is released.
                childViews[position].onDestroy()
                childViews.removeAt(position)
                // Elements are inserted from position in their given order. Replacing at 2 with
                // three elements fills positions 2, 3 and 4.
                elements.forEachIndexed { i, child ->
                    addChild(ura, child, position + i)
                }
                // new children were added. Set validation info providers
                viewModel.bindChildViewModels(bindViewModels)

                // notify change, trigger validations if needed
                viewModel.notifyChanged()
            } else {
                // remove all children with given key
                val modelElements = model.elements as MutableList<AdaptiveElement>
                modelElements.indices.reversed()
                    .filter { i -> modelElements[i].let { it is AEInteractive && it.key == key } }
                    .forEach { removeChildAt(it) }
                modelElements.removeAll { child ->
                    child is AEInteractive && child.key == key
                }

                // notify change, trigger validations if needed
                viewModel.notifyChanged()
            }

            return true
        }

        // false lets the caller delegate the update to its parent.
        return false
    }

    private fun removeChildAt(index: Int) {
        viewGroup.removeViewAt(index)

        // remove validation information of the child on position
        childViews[index].onDestroy()
        childViews.removeAt(index)
    }
}

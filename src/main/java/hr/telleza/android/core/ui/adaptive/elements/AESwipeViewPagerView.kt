package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import element.AEElementState
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueAbstractView
import hr.telleza.android.ae.core.elementsvm.interactive.AEInteractiveValueViewModel
import hr.telleza.services.ae.core.ui.android.model.AESwipeViewPager
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** Swipes between the pages' contents (built by the screen's element factory); the page shown gives its id as the value. */
class AESwipeViewPagerView(screen: AEScreen, model: AESwipeViewPager) :
    AEInteractiveValueAbstractView<AESwipeViewPager, AEInteractiveValueViewModel>(screen, model) {

    override val viewModel = AEInteractiveValueViewModel(screen, model)

    private val pages: List<AEElementState> by lazy {
        model.pages.map { screen.elementFactory().createElementView(screen, it.content) }
    }

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = ViewPager2(screen.requireContext()).apply {
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = pages.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                FrameLayout(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val page = pages[position].view
                (page.parent as? ViewGroup)?.removeView(page)
                (holder.itemView as FrameLayout).run {
                    removeAllViews()
                    addView(page)
                }
            }
        }
        registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = viewModel.setValue(model.pages[position].id)
        })
    }

    override fun start() {
        super.start()
        pages.forEach { it.start() }
    }
}

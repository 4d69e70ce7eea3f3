/*
 * Shows promo messages in a ViewPager2 that turns pages by itself on a timer held by the view
 * model. start fills the adapter with the model's messages, attaches the adapter and the margin
 * transformer to the pager, registers the view as an observer of the screen's lifecycle and moves
 * the pager whenever the view model's pageSelection changes. Resume schedules the next timer tick
 * and pause cancels it, so pages turn only while the screen is resumed. Actions picked in the
 * adapter come back through the ActionListener methods and are passed on to the screen.
 */
@file:OptIn(KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.base

import android.content.ComponentCallbacks
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.screens.AEScreenFragment
import hr.telleza.android.core.ui.common.PromoPagerAdapter
import hr.telleza.android.core.ui.extensions.getViewResources
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import actions.ActionListener
import rs.telleza.android.ae.adriatic.R
import uicomponents.ScreenComponents
import androidx.viewpager2.widget.MarginPageTransformer

abstract class AEPromoMessageBaseView<BINDING : ViewDataBinding>(
    screen: AEScreen,
    model: AEPromoMessage
) : AEAbstractView<AEPromoMessage, AEPromoMessageViewModel>(screen, model), DefaultLifecycleObserver,
    ActionListener {

    // Resolved lazily from the screen's Koin scope, or from the global root scope otherwise.
    override val viewModel: AEPromoMessageViewModel by run {
        val parameters = { parametersOf(this.screen, this.model) }
        val host = this.screen
        if (host is ComponentCallbacks) {
            val scope = host.getKoinScope()
            lazy<AEPromoMessageViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get(AEPromoMessageViewModel::class, null, parameters)
            }
        } else {
            val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy<AEPromoMessageViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get(AEPromoMessageViewModel::class, null, parameters)
            }
        }
    }

    abstract val viewPager: ViewPager2

    /**
     * Computed at construction from the marginNormal dimension, which gives that many pixels of
     * gap between pages.
     */
    val pageTransformer: MarginPageTransformer = run {
        val margin =
            getViewResources().getDimensionPixelSize(
                R.dimen.marginNormal
            )
        MarginPageTransformer(margin)
    }

    /**
     * Also built at construction, so the screen must already have a context and its uiComponents
     * must be ScreenComponents, or construction throws.
     */
    val adapter = PromoPagerAdapter(
        screen.requireContext(),
        ((screen as AEScreenFragment).uiComponents as ScreenComponents).pagerDependency()
    )

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Clears paused and posts message 1 after the timer's delay, so the next page turn comes a
     * full delay after resuming.
     */
    override fun onResume(owner: LifecycleOwner) {
        viewModel.timer.apply {
            paused = false
            handler.sendMessageDelayed(handler.obtainMessage(1), delay)
        }
    }

    /**
     * Removing the pending message 1 stops page turns while the screen is not resumed.
     */
    override fun onPause(owner: LifecycleOwner) {
        viewModel.timer.apply {
            handler.removeMessages(1)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Detaches this observer so the screen's lifecycle no longer holds on to the view after it is
     * destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        screen.lifecycle.removeObserver(this)
    }

    override fun onActionResult(action: ActionAbstract) {
        // The transformer is taken off while the adapter refreshes and set back afterwards, so the
        // refresh runs without it.
        viewPager.setPageTransformer(null)
        adapter.notifyDataSetChanged()
        viewPager.setPageTransformer(pageTransformer)
        screen.handleAction(action)
    }

    override fun onActionSelected(action: ActionAbstract) {
        screen.handleAction(action)
    }

    override fun start() {
        super.start()
        // If the screen is already resumed, the lifecycle replays onCreate through onResume to the
        // new observer at once, which schedules the first tick.
        screen.lifecycle.addObserver(this)
        adapter.apply {
            listener = this@AEPromoMessageBaseView
            // The adapter gets a mutable copy, so its list is separate from the model's messages.
            items = model.messages.toMutableList()
            notifyDataSetChanged()
        }
        viewPager.apply {
            adapter = this@AEPromoMessageBaseView.adapter
            setPageTransformer(pageTransformer)
        }
        // Each timer tick sets the next index, and setCurrentItem scrolls the pager to that page
        // with animation.
        viewModel.pageSelection.observe(screen) { page: Int ->
            viewPager.setCurrentItem(page)
        }
    }

}

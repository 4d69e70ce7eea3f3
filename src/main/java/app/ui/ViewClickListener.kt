/*
 * Routes every click to one of fifteen fixed actions, chosen by the integer `kind` given at
 * construction, so a single listener class serves many unrelated screens. In each branch `target`
 * is cast to the type that `kind` expects, and then the click goes to the screen's or view model's
 * action handler, a dialog, an activity or a view model. A `kind` paired with the wrong target
 * type throws ClassCastException at click time, not at construction.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.View
import hr.telleza.android.ae.core.architecture.KeyValueList
import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorActionView
import hr.telleza.android.core.ui.adaptive.elements.AEInputItemListSelectorView
import hr.telleza.android.core.ui.adaptive.elements.AENotificationView
import hr.telleza.android.core.ui.adaptive.elements.input.AEInputListSelectorView
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AECardSwipeViewPagerView
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerView
import hr.telleza.android.core.ui.common.dialogs.BasePinDialog
import hr.telleza.android.core.ui.lbs.LBSFilterDialog
import hr.telleza.android.core.ui.prelogin.dialogs.LoginDialog
import hr.telleza.android.core.ui.prelogin.viewmodel.PreloginActivityViewModel
import hr.telleza.android.core.ui.staticscreens.PermissionDeniedActivity
import hr.telleza.android.core.ui.virtualbranch.text.TextChatWaitingFragment
import hr.telleza.android.core.ui.widget.ParallaxSearchView
import pages.ListPageViewHolder
import app.productpicker.ProductPageViewHolder
import toggle.ToggleItemView

/**
 * `kind` must match the class of `target`: 0–14 each name one type, and any other value, including
 * negatives, falls to the `else` branch, which expects a PreloginActivityViewModel.
 */
class ViewClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    /**
     * The clicked `view` is read only in the `else` branch; the other branches shadow its name
     * with the cast target.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val view = target as AEDecoratorActionView
                // A null action is skipped silently, so a click on an element without an action
                // does nothing.
                view.model.action?.let { view.screen.performAction(it) }
            }
            1 -> {
                val view = target as AEInputItemListSelectorView
                // `selectorAction` is passed on without a null check, unlike the nullable actions
                // in kinds 0, 2, 4 and 5.
                view.screen.performAction(view.model.selectorAction)
            }
            2 -> {
                val view = target as AENotificationView
                val action2 = view.model.action
                if (action2 != null) {
                    view.screen.performAction(action2)
                }
            }
            3 -> {
                val view = target as AEInputListSelectorView
                view.screen.performAction(view.model.selectorAction)
            }
            4 -> {
                val view = target as AECardSwipeViewPagerView
                val action3 = view.model.action
                if (action3 != null) {
                    view.screen.performAction(action3)
                }
            }
            5 -> {
                val view = target as AEProductSwipeViewPagerView
                val action4 = view.model.action
                if (action4 != null) {
                    view.screen.performAction(action4)
                }
            }
            6 -> {
                val pAgent = target as ListPageViewHolder
                // This branch sends the stored selector dialog to the view model's action handler
                // rather than to a screen, and does nothing while it is null.
                val item = pAgent.selectorDialog
                if (item != null) {
                    pAgent.viewModel.actionHandler.performAction(item)
                }
            }
            7 -> {
                val holder = target as ProductPageViewHolder
                // Goes through the adapter's screen, so the holder must already be bound to an
                // adapter.
                holder.adapter.screen.performAction(holder.pickerDialog)
            }
            8 -> {
                val dialog = target as BasePinDialog<*>
                dialog.handleCancel()
            }
            9 -> {
                val dialog = target as LBSFilterDialog
                dialog.dismissAllowingStateLoss()
            }
            10 -> {
                val dialog = target as LoginDialog
                dialog.dismissAllowingStateLoss()
            }
            11 -> {
                val activity = target as PermissionDeniedActivity
                // Opens the system settings page for this app, with a data URI built from the
                // "package" scheme and the app's package name.
                activity.startActivity(
                    Intent(ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.applicationContext.packageName, null)
                    }
                )
            }
            12 -> {
                TextChatWaitingFragment.showDisconnectDialog(target as TextChatWaitingFragment)
            }
            13 -> {
                val view = target as ParallaxSearchView
                val viewModel = view.viewModel
                // The cleared flag is set before the elements are replaced with an empty
                // KeyValueList, so observers of both see the filter reset in that order.
                viewModel.filterCleared.update(true)
                viewModel.elementsData.update(KeyValueList())
                view.filterActive = false
            }
            14 -> {
                val view = target as ToggleItemView
                // The toggle's checked state is read at click time and passed on.
                view.onToggleChanged(view.binding.toggle.isChecked())
            }
            else -> {
                val viewModel = target as PreloginActivityViewModel
                // The clicked view's id becomes the selected option, so several views can share
                // one listener of this kind and still be told apart.
                viewModel.optionSelected.value = view.id
            }
        }
    }
}

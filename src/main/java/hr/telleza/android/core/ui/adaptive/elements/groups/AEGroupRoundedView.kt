/*
 * Renders a group of child elements inside a card whose corners and elevation come from an
 * AEGroupRounded model. Its view model is resolved lazily from Koin: from the screen's own scope
 * when the screen implements ComponentCallbacks, otherwise from the global root scope. Both paths
 * pass the screen and model as parameters. The binding is inflated at construction. Children go
 * into the binding's container, while colour, background, corner shape and elevation are applied
 * to the card. start runs the base setup first and then reshapes the card.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package hr.telleza.android.core.ui.adaptive.elements.groups

import android.content.ComponentCallbacks
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import binding.GroupRoundedBinding
import com.google.android.material.shape.CornerFamily
import groupvm.AEGroupRoundedViewModel
import helpers.dpToPx
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hostactivity.ElementsScreenCallback
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractView
import hr.telleza.services.ae.core.ui.android.model.AEGroupRounded
import rs.telleza.android.ae.adriatic.R
import element.AEElementState
import org.koin.core.parameter.parametersOf

internal class AEGroupRoundedView(
    screen: AEScreen,
    model: AEGroupRounded
) : AEGroupAbstractView<AEGroupRounded, AEGroupRoundedViewModel>(
    screen,
    model
), ElementsScreenCallback {

    private val viewModelLazy: Lazy<AEGroupRoundedViewModel>

    init {
        // Resolves the view model from the screen's Koin scope, or from the root scope otherwise
        val parameters = { parametersOf(this.screen, this.model) }
        val owner = this.screen
        viewModelLazy = if (owner is ComponentCallbacks) {
            val scope = owner.getKoinScope()
            // SYNCHRONIZED means the view model is resolved once, on the first read of viewModel
            // or getPresenter, even if several threads read it at the same moment.
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<AEGroupRoundedViewModel>(AEGroupRoundedViewModel::class, null, parameters)
            }
        } else {
            // error throws IllegalStateException when no Koin application is running, because
            // without one there is no root scope to fall back on.
            val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
            val scope = koin.scopeRegistry.rootScope
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
                scope.get<AEGroupRoundedViewModel>(AEGroupRoundedViewModel::class, null, parameters)
            }
        }
    }

    /**
     * Both viewModel and getPresenter return the same lazily resolved instance.
     */
    override val viewModel: AEGroupRoundedViewModel
        get() = viewModelLazy.value

    override fun getPresenter(): AEElementState = viewModelLazy.value

    /**
     * The binding is inflated while the view is being constructed, so the card and container exist
     * before start runs.
     */
    private val groupBinding = inflateBinding(R.layout.element_ae_group_rounded) as GroupRoundedBinding
    override fun getBinding(): ViewDataBinding = groupBinding

    override val viewGroup: ViewGroup
        get() = groupBinding.container

    /**
     * Colour and background go to the card rather than the container, so they fill the rounded
     * shape.
     */
    override fun setGroupBackgroundColor(color: Int) {
        groupBinding.card.setCardBackgroundColor(color)
    }

    override fun setBackground(background: Drawable?) {
        groupBinding.card.background = background
    }

    override fun start() {
        super.start()

        val cornerRadius = model.cornerRadius.radius
        // The model's radius is in dp and is converted to pixels for the current screen density.
        val scaledCornerRadius = dpToPx(cornerRadius, screen.requireContext())

        // Each corner gets the scaled radius only if its flag is set, and 0 (square) otherwise.
        // For example, radius 8 with only topLeft and topRight set gives rounded top corners and a
        // square bottom.
        val cardViewShapeAppearanceModel = groupBinding.card.shapeAppearanceModel.toBuilder()
            .setTopLeftCorner(
                CornerFamily.ROUNDED,
                if (model.cornerRadius.topLeft) scaledCornerRadius else 0f
            )
            .setTopRightCorner(
                CornerFamily.ROUNDED,
                if (model.cornerRadius.topRight) scaledCornerRadius else 0f
            )
            .setBottomRightCorner(
                CornerFamily.ROUNDED,
                if (model.cornerRadius.bottomRight) scaledCornerRadius else 0f
            )
            .setBottomLeftCorner(
                CornerFamily.ROUNDED,
                if (model.cornerRadius.bottomLeft) scaledCornerRadius else 0f
            )
            .build()

        groupBinding.card.shapeAppearanceModel = cardViewShapeAppearanceModel
        // Elevation is set only when the model provides one; otherwise the card keeps the
        // elevation from its layout.
        model.elevation?.let {
            groupBinding.card.cardElevation =
                dpToPx(it, screen.requireContext())
        }
    }
}

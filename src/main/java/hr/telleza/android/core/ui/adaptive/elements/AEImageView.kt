/*
 * Shows the model's image in an ImageView built in code. The description is set when the view is
 * created, but the image itself is only loaded once the element starts.
 */
package hr.telleza.android.core.ui.adaptive.elements

import android.view.View
import android.widget.ImageView
import androidx.databinding.ViewDataBinding
import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import hr.telleza.android.ae.core.elementsvm.ElementViewModel
import hr.telleza.services.ae.core.ui.android.model.AEImage
import viewhelper.ApplicationViewHelper
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** Shows the element's image: a URL is loaded with Glide, a resource name is the app's drawable. */
class AEImageView(screen: AEScreen, model: AEImage) : AEAbstractView<AEImage, ElementViewModel>(screen, model) {

    override val viewModel = ElementViewModel(screen, model)

    override fun getBinding(): ViewDataBinding? = null

    override fun createView(): View = ImageView(screen.requireContext()).apply {
        // Lets the view resize its bounds to keep the image's aspect ratio.
        adjustViewBounds = true
        // The image's own label is used first, and the element's a11y text is the fallback.
        contentDescription = model.image.label ?: model.a11y
    }

    override fun start() {
        // The base start runs before the load, so its setup is done before the image request
        // begins.
        super.start()
        // The cast expects view to be the ImageView made in createView.
        ApplicationViewHelper(screen.requireActivity().application).loadImage(view as ImageView, model.image)
    }
}

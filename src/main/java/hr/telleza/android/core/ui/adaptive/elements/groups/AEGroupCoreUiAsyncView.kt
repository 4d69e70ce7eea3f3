/*
 * Async group view with its own layout, whose setLoading adds a loader indicator on top of the
 * base loading behaviour.
 */
package hr.telleza.android.core.ui.adaptive.elements.groups

import android.view.View
import android.view.ViewGroup
import app.binding.ElementAeGroupAsyncCoreUiBinding
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAsyncView
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import rs.telleza.android.ae.adriatic.R

class AEGroupCoreUiAsyncView(screen: AEScreen, model: AEGroupAsync) :
AEGroupAsyncView(screen, model) {
val binding: ElementAeGroupAsyncCoreUiBinding =
inflateBinding(R.layout.element_ae_group_async_core_ui) as ElementAeGroupAsyncCoreUiBinding

override fun getBinding(): androidx.databinding.ViewDataBinding = binding as ElementAeGroupAsyncCoreUiBinding

override val viewGroup: ViewGroup
get() = binding.container

override fun setLoading(loading: Boolean) {
super.setLoading(loading)
// The loader is shown only when loading starts on an inactive model; with an active model its
// visibility is left as it was, and when loading ends it is hidden.
if(loading) {
if(!model.active) {
binding.loader.visibility = View.VISIBLE
}
}else{
binding.loader.visibility = View.GONE
}
}


}

package hr.telleza.android.ae.core.extensions

import hr.telleza.android.ae.core.elementsvm.AEAbstractView
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder

/** The element's view model from Koin, made on first use with the element's screen and model. */
inline fun <reified VM : Any> AEAbstractView<*, *>.viewModelAE(): Lazy<VM> =
    lazy { GlobalContext.get().get<VM>(parameters = { viewModelParameters() }) }

@PublishedApi
internal fun AEAbstractView<*, *>.viewModelParameters(): ParametersHolder = ViewModelParams(this)()

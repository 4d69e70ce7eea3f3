package hr.telleza.android.core.ui.adaptive.screens

import adapters.ButtonStyleAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner as j1_2
import org.koin.core.qualifier.Qualifier as Factory
import scopes.KoinScopes
import kotlin.reflect.KClass

/**
 * Resolves the view model of [viewModelClass] from [storeOwner] within the scope of [fragment].
 */
internal class ViewModelForClassProvider(
    private val fragment: Fragment,
    private val storeOwner: j1_2,
    private val extrasProducer: () -> Any?,
    private val factoryProducer: () -> Any?,
    private val viewModelClass: KClass<*>,
    private val factory: Factory,
) : () -> Any? {
    /**
     * The fragment scope is looked up on each call, not when the provider is constructed.
     */
    override operator fun invoke(): Any? {
        return ButtonStyleAdapter.resolveViewModel(
            storeOwner,
            viewModelClass,
            factory,
            extrasProducer,
            factoryProducer,
            KoinScopes.fragmentScope(fragment)
        )
    }
}

/*
 * Acts as a producer function that resolves the view model on each invocation by delegating to
 * ButtonStyleAdapter.resolveViewModel, passing the stored owner, class, qualifier and both
 * producers unchanged.
 */
package hr.telleza.android.core.ui.adaptive.screens

import adapters.ButtonStyleAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.core.qualifier.Qualifier
import scopes.KoinScopes
import kotlin.reflect.KClass

/**
 * Resolves the view model of [viewModelClass] from [storeOwner] within the scope of [fragment].
 */
internal class ViewModelForClassProvider(
    private val fragment: Fragment,
    private val storeOwner: ViewModelStoreOwner,
    private val extrasProducer: () -> Any?,
    private val factoryProducer: () -> Any?,
    private val viewModelClass: KClass<*>,
    private val factory: Qualifier,
) : () -> Any? {
    /**
     * The fragment's Koin scope is looked up at call time rather than when the provider is built,
     * so each invocation uses whatever scope the fragment has then.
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

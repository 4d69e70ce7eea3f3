package hr.telleza.android.core.ui

import hr.telleza.android.ui.adriatic.adaptive.dependency.AdaptiveModules
import hr.telleza.android.ui.adriatic.dependency.ClientModules
import hr.telleza.android.ui.adriatic.dependency.ProviderModules
import hr.telleza.android.ui.adriatic.dependency.ViewModelsModules
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

/**
 * Configures Koin for the application.
 *
 * It registers the application context and adds the adaptive, provider,
 * view model and client modules to the application's dependency modules.
 *
 * @param app The CoreUiApplication instance
 */
class KoinModulesConfigurator(private val app: CoreUiApplication) : (KoinApplication) -> Unit {

    /**
     * The context is registered before the modules, so their definitions can use it.
     */
    override fun invoke(configuration: KoinApplication) {
        configuration.run {
            androidContext(androidContext = app)

            val adaptiveModule = AdaptiveModules.module

            // Appends in place to the application's own list, after the modules it already has.
            val modules = app.dependencyModules
            // Calling this again appends the same four modules a second time.
            modules += adaptiveModule
            modules += ProviderModules.module
            modules += ViewModelsModules.module
            modules += ClientModules.module

            modules(modules = modules)
        }
    }
}

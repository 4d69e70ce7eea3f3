/*
 * Koin module that registers the app's action pipeline as lazily created singletons. Dependencies
 * are resolved by type with get(), so the executor and presenter receive whichever definitions
 * match their constructor parameters. The runtime and sign executor need the Android context to be
 * a CoreUiApplication.
 */
package hr.telleza.android.ui.adriatic.dependency

import cache.ActionsCache
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.ae.core.actions.AEActions
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.actions.AECoreUIActionExecutor
import hr.telleza.android.core.ui.adaptive.actions.PinSignExecutor
import hr.telleza.android.core.ui.adaptive.actions.SignExecutor
import modules.ActionModule
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import presenter.ActionsPresenter
import retry.RetryPolicy
import runtime.AppRuntime

val adriaticProviderModule = module {
    single<ActionModule> {
        // The cast throws at first resolution if the running Application is not a
        // CoreUiApplication.
        val application = androidContext() as CoreUiApplication
        AppRuntime(application)
    }

    single<SignExecutor> { PinSignExecutor(androidContext() as CoreUiApplication, get()) }

    // The app's executor: UI-level actions, PIN-signed requests through the SignExecutor, the rest by the core one.
    single<AEActionExecutor> { object : AECoreUIActionExecutor(get(), get()) {} }

    single<AEActions> {
        ActionsPresenter(get(), get())
    }

    single<ActionsCache> {
        // Registered as ActionsCache, so any request for that type gets this RetryPolicy.
        RetryPolicy(1)
    }
}

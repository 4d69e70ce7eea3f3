/*
 * Koin module that sets up client-side shared instances and a ParseContext factory. The strings,
 * fragment, config API and auth gateway are singletons, so every resolver gets the same instance.
 * ParseContext is a factory that takes an endpoint suffix as a parameter and builds a new
 * ModelParser on each resolve. It uses the graph's OkHttpClient and the application's demo-mode
 * flag.
 */
package hr.telleza.android.ui.adriatic.dependency

import auth.AuthGateway
import binding.BindingFragment
import clientapi.ClientConfigApi
import clientconfig.ClientConfig
import consent.ConsentStrings
import app.auth.crypto.AppUtils
import app.databinding.PinErrorInfo
import hr.telleza.android.core.ui.CoreUiApplication
import app.binding.KeypadListener
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module
import app.parsing.ModelParser
import context.ParseContext

val clientModule = module {
    single<PinErrorInfo> { ConsentStrings }

    single { BindingFragment() }

    single<ClientConfigApi> { ClientConfig }

    // Built once with a KeypadListener given null, and shared by everyone who resolves
    // AuthGateway.
    single { AuthGateway(AppUtils(KeypadListener(null))) }

    // The endpoint path is passed as the factory's first parameter
    factory<ParseContext> { (suffix: String) ->
        // The registered settings supply the base address built below
        get<PinErrorInfo>()

        // Get application instance for demoMode and environment
        val application = androidApplication() as CoreUiApplication

        val httpClient: OkHttpClient = get()

        application.environment
        // With demo mode on and suffix "x", the path ends in /DigitalEdgeMobileMock/x; with it
        // off, it ends in /BankService/x.
        val serviceName = if (application.isDemoModeEnabled) "DigitalEdgeMobileMock" else "BankService"

        // The base address comes from the ae.base.url system property, or the built-in default
        // when the property is unset.
        ModelParser(
            httpClient,
            application,
            Request.Builder()
                .url("${System.getProperty("ae.base.url", "https://mobile.bank.example")}/mobilesme//$serviceName/$suffix")
        )
    }
}

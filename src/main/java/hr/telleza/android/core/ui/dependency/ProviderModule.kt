/*
 * Registers a Koin module with the app's shared singletons (caching, storage, UI helpers, device
 * managers and an HTTP client) and two factories for service clients. Several definitions cast
 * androidApplication() to CoreUiApplication, so they resolve only when the running application is
 * that class. The OkHttpClient is built once from the cookie-jar singleton, a request interceptor,
 * debug-only logging and optional certificate pinning. The two factories create a new client on
 * every injection, from parameters passed at that point.
 */
package hr.telleza.android.core.ui.dependency

import android.content.pm.ApplicationInfo
import android.net.Uri
import appconfig.Environment
import consent.ConsentStrings
import shortcuts.ShortcutsHelper
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.adaptive.actions.AdaptiveActions
import hr.telleza.android.core.ui.rasp.RaspManager
import biometrics.BiometricsManager
import hr.telleza.android.core.ui.utils.UiHelper
import hr.fenlevik.mobile.smap.services.activation.android.ActivationServiceClient
import hr.fenlevik.mobile.smap.services.authentication.android.AuthenticationServiceClient
import hr.telleza.android.kommons.remoting.protocol.auth.IClientAuthenticator
import hr.telleza.android.kommons.storage.PreferenceStorage
import cache.CacheProvider
import cache.CacheStore
import counting.IdCounterImpl
import counter.IdCounter
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import okhttp3.CertificatePinner
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import rs.telleza.android.ae.adriatic.R
import network.AppCookieJar
import app.databinding.PinErrorInfo
import poi.PoiRegistry
import push.PushManager
import poi.PoiRegistryImpl
import http.RequestInterceptor
import logging.HttpLogger
import modules.ActionModule
import policy.PinPolicy
import tracking.ActivationTracker

val providerModule = module {

    single { CacheProvider(androidApplication() as CoreUiApplication) }

    single {
        PinPolicy(context = androidContext())
    }

    single {
        AdaptiveActions(
            actionModule = get<ActionModule>(),
            uiHelper = get()
        )
    }

    single {
        AppCookieJar()
    }

    single { RaspManager(androidContext()) }
    single { PushManager(androidContext()) }
    single { BiometricsManager(androidContext()) }


    // The ConsentStrings object is bound under the Environment type, so it is injected wherever an
    // Environment is requested.
    single<Environment> { ConsentStrings }

    single { ShortcutsHelper(androidContext()) }

    single {
        UiHelper(androidApplication() as CoreUiApplication)
    }

    // Registered under PreferenceStorage; the cast throws if the application's storage is of
    // another type.
    single { (androidApplication() as CoreUiApplication).storage as PreferenceStorage }

    // Each argument is resolved by its parameter type, so the CacheProvider defined above supplies
    // cacheProvider.
    single {
        ActivationTracker(
            context = this.get(),
            activationStorage = this.get(),
            cacheProvider = this.get(),
        )
    }

    single {
        CacheStore()
    }

    // Bound only as IdCounter, so lookups for IdCounterImpl will not find it; counting starts from
    // 0.
    single {
        IdCounterImpl(0) as IdCounter
    }

    single {

        val pinErrorInfo: PinErrorInfo = this.get()

        val app = androidApplication() as CoreUiApplication
        val cookieJar: AppCookieJar = this.get()

        // FLAG_DEBUGGABLE is a bit in flags, so masking it and comparing to zero tests that single
        // bit.
        val isDebuggable = (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        // BODY logs headers and bodies of every exchange, while NONE turns logging off.
        val loggingInterceptor = HttpLoggingInterceptor(HttpLogger).apply {
            level = if (isDebuggable) {
                HttpLoggingInterceptor.Level.BODY
            } else {
                HttpLoggingInterceptor.Level.NONE
            }
        }

        // The logger is a network interceptor, so it sees each request after application
        // interceptors such as RequestInterceptor have run.
        OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor(app))
            .addNetworkInterceptor(loggingInterceptor)
            .readTimeout(120, TimeUnit.SECONDS)
            .cookieJar(cookieJar)

            .apply {
                emptyList<Interceptor>().forEach { interceptor ->
                    addInterceptor(interceptor)
                }
            }
            .apply {

                // An empty array skips pinning entirely.
                val certificates = app.resources.getStringArray(R.array.certificates)

                if (certificates.isNotEmpty()) {
                    val endpoint = Uri.parse(
                        "https://service.example/mobilesme/"
                    )

                    val certificatePinner = CertificatePinner.Builder()
                    // Pins are attached only to this fixed endpoint's host; other hosts are not
                    // pinned.
                    val host = endpoint.host ?: throw IllegalStateException("Host is not provided")

                    // Prefixes each entry in place with the hash form CertificatePinner expects,
                    // so an entry "abc" becomes "sha256/abc".
                    for (i in 0 until certificates.size) {
                        certificates[i] = "sha256/${certificates[i]}"
                    }

                    //add main host certificate
                    certificatePinner.add(host, *certificates)

                    this.certificatePinner(certificatePinner.build())
                }
            }
            .build()
    }
    single {
        PoiRegistryImpl(
            context = this.get()
        ) as PoiRegistry
    }

    // Parameters come from parametersOf at injection. The base URL is the service.base.url system
    // property or the default, so serviceName "Activate" gives base +
    // "/mobilesme//ActivationService/Activate".
    factory { (serviceName: String, authenticator: IClientAuthenticator?) ->
        val pinErrorInfo: PinErrorInfo = this.get()
        ActivationServiceClient(
            client = this.get(),
            builder = Request.Builder()
                .url("${System.getProperty("service.base.url", "https://service.example")}/mobilesme//ActivationService/$serviceName"),
            credential = authenticator as IClientAuthenticator
        )
    }

    // Same construction with two path segments: serviceName "Auth" and operation "Login" give base
    // + "/mobilesme//Auth/Login".
    factory { (serviceName: String, operation: String, authenticator: IClientAuthenticator?) ->
        val pinErrorInfo: PinErrorInfo = this.get()
        AuthenticationServiceClient(
            client = this.get(),
            builder = Request.Builder()
                .url("${System.getProperty("service.base.url", "https://service.example")}/mobilesme//$serviceName/$operation"),
            credential = authenticator as IClientAuthenticator
        )
    }
}

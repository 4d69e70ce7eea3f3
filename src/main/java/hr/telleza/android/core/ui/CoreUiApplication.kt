/*
 * Base application that, on start, wires Koin modules, the token engine, push registration, RASP
 * and network monitoring, then serves as the app-wide factory for service clients, data objects
 * and preset values. Koin is started at the top of onCreate, before the injected properties read
 * later in that method are first used. isDemoModeEnabled, changed through setDemoMode, switches
 * authManager, authScope, the authentication service name and the token session between the demo
 * and real paths. startLoginActivity, destroyToken and onTrimMemory undo state that onCreate and
 * login set up: credentials, session, token, storage and the network callback.
 */
package hr.telleza.android.core.ui

import activation.ActivationClient
import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.net.ConnectivityManager
import android.os.Build
import android.os.Parcelable
import android.provider.Settings
import appconfig.DefaultNetworkCallback
import appconfig.Environment
import authentication.AuthenticationClient
import biometrics.BiometricsManager
import cache.CacheProvider
import app.auth.crypto.AppUtils
import common.ErrorResult
import androidx.core.app.NotificationManagerCompat
import demo.DemoTokenSession
import envconfig.DefaultEnvironment
import ee.ActionGateway
import ge.AECoreUIService
import context.ParseContext
import hr.telleza.android.ae.core.dependency.coreViewModelModule
import hr.telleza.android.ae.core.extensions.ActionWithLogicEx
import hr.telleza.android.ae.core.extensions.StyledStringEx
import hr.telleza.android.core.ui.adaptive.dependency.aeScreenModule
import hr.telleza.android.core.ui.auth.demo.DemoTokenManager
import hr.telleza.android.core.ui.dependency.providerModule
import hr.telleza.android.core.ui.dependency.viewModelModule
import hr.telleza.android.core.ui.extended.ActionListSelectorDialogEx
import hr.telleza.android.core.ui.extended.LEAdaptiveElementEx
import hr.telleza.android.core.ui.notifications.NotificationUtils
import hr.telleza.android.core.ui.rasp.RaspManager
import hr.telleza.android.core.ui.utils.UiHelper
import hr.telleza.android.kommons.app.BaseApplication
import hr.telleza.android.kommons.remoting.protocol.IClientFactory
import hr.telleza.android.kommons.remoting.protocol.auth.AuthDataProvider
import hr.telleza.android.kommons.remoting.protocol.auth.AuthProtocol
import hr.telleza.android.kommons.remoting.protocol.auth.AuthProtocolHandler
import hr.telleza.android.core.ui.auth.CoreUITokenAuthProtocolHandler
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.android.kommons.stub.DataObject
import hr.telleza.android.rasp.portal.model.error.AppProtectorError
import hr.telleza.android.tokenbasesdk.exceptions.TokenException
import hr.telleza.android.tokencore.CipherFactory
import hr.telleza.android.tokencore.DeviceBinding
import hr.telleza.android.tokencore.DeviceIdentifier
import hr.telleza.android.tokencore.GeneratorRegistry
import hr.telleza.android.tokencore.HotpGenerator
import hr.telleza.android.tokencore.KeyManager
import hr.telleza.android.tokencore.KeyRepository
import hr.telleza.android.tokencore.KeyService
import hr.telleza.android.tokencore.KeyStoreManager
import hr.telleza.android.tokencore.KeyStoreType
import hr.telleza.android.tokencore.OtpFormatter
import hr.telleza.android.tokencore.OtpGenerator
import hr.telleza.android.tokencore.OtpService
import hr.telleza.android.tokencore.PinEncryptor
import hr.telleza.android.tokencore.PinHasher
import hr.telleza.android.tokencore.PinModule
import hr.telleza.android.tokencore.PinService
import hr.telleza.android.tokencore.PinStorage
import hr.telleza.android.tokencore.PinValidator
import hr.telleza.android.tokencore.PinVerifier
import hr.telleza.android.tokencore.RandomSource
import hr.telleza.android.tokencore.RequestBuilder
import hr.telleza.android.tokencore.RequestProcessor
import hr.telleza.android.tokencore.TimeStepCalculator
import hr.telleza.android.tokencore.TokenClock
import hr.telleza.android.tokencore.TokenCrypto
import hr.telleza.android.tokencore.TokenEngine
import hr.telleza.android.tokencore.TokenInitializer
import hr.telleza.android.tokencore.TokenPreferences
import hr.telleza.android.tokencore.TokenValidator
import hr.telleza.android.tokencore.TotpGenerator
import hr.telleza.android.tokenfacadesdk.TokenFacadeMappings
import hr.telleza.android.tokenfacadesdk.TokenFacadeRegistry
import hr.telleza.services.ae.core.android.model.ActionWithLogic
import hr.telleza.services.ae.core.android.model.KeyValuePair
import hr.telleza.services.ae.core.android.model.StyledString
import hr.telleza.services.ae.core.ui.android.model.ActionListSelectorDialog
import hr.telleza.services.ae.core.ui.android.model.LEAdaptiveElement
import hr.fenlevik.mobile.smap.services.activation.android.ActivationServiceClient
import hr.fenlevik.mobile.smap.services.authentication.android.AuthenticationServiceClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import lifecycle.ActivityLifecycleTracker
import logging.Logger
import navigation.Navigator
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import presets.PresetValues
import provider.InstanceProvider
import push.PushManager
import remoting.ServiceClient
import rs.telleza.android.ae.adriatic.R
import holders.EmptyHolder
import binding.BindingFragment
import hr.telleza.android.core.ui.lock.LockManager
import session.SessionHolder
import shortcuts.ShortcutsHelper
import dialog.NetworkStatusListener
import contexts.AuthStateListener
import tokenauth.TokenManager
import tokensettings.TokenSettings
import hr.telleza.android.ae.core.screens.EventTracker
import tokenstorage.TokenStorage
import java.security.KeyStore
import java.util.Locale
import java.util.concurrent.Executors
import kotlin.reflect.KClass

/**
 * Base class for your app's application.
 * It is instantiated first when your app starts regardless of which activity user wants to start first.
 */
abstract class CoreUiApplication : BaseApplication(),
  InstanceProvider,
  AuthStateListener,
  AuthDataProvider,
  IClientFactory {

  /**
   * Read by authManager, authScope and getClient on every access, so flipping it reroutes the next
   * call; change it through setDemoMode so that tokenSession is kept consistent with it.
   */
  var isDemoModeEnabled: Boolean = false

  var lastUpdateTime = 0L

  var lastStatus: String? = null

  var lastKey: String? = null

  /**
   * Source of the presetKeys/lat and presetKeys/lon presets; while null, both presets resolve to
   * null.
   */
  var lastLocation: Location? = null

  /**
   * Set in onCreate only on API 24 and above, together with networkCallback; on older devices both
   * stay null and onTrimMemory skips unregistering.
   */
  var connectivityManager: ConnectivityManager? = null

  var networkCallback: DefaultNetworkCallback? = null

  /**
   * Reset to false by startLoginActivity, but only when it is given an activity to leave.
   */
  var loginInProgress = false

  var stateManager: NetworkStatusListener? = null

  /**
   * Koin inject() delegates resolve on first read, so none of these properties may be read before
   * startKoin runs in onCreate.
   */
  private val raspManager: RaspManager by inject()

  val biometrics: BiometricsManager by inject()

  val cache: CacheProvider by inject()

  val environment: Environment by inject()

  val navigation: Navigator by inject()

  val uiHelper: UiHelper by inject()

  /**
   * Kept as a Lazy rather than a delegate, so Koin resolves it only when .value is read.
   */
  val appServices: Lazy<Any> = inject()

  val pushManager: PushManager by inject()

  /** Where the screens' tracked events and screen views (ActionTrack) are logged. */
  val settings by lazy { EventTracker(this) }

  val featureServices: Lazy<Any> = inject()

  private val shortcutsHelper: ShortcutsHelper by inject()

  /** Builder and binding of the alert dialog being built (DialogUtils). */
  val alertDialogHolder: Lazy<BindingFragment> = inject()

  /** The session's inactivity lock; the timeout activities restart it as [timer]. */
  val lockManager: LockManager? = LockManager(SESSION_TIMEOUT_MS)

  /**
   * Returns the same LockManager instance as lockManager and session().
   */
  val timer get() = lockManager

  /** The session's inactivity lock, as the screens reset it. */
  fun session(): LockManager = lockManager!!

  /**
   * Collection of Koin modules included by default.
   */
  val dependencyModules: MutableList<Module> =
    mutableListOf(coreViewModelModule, aeScreenModule, providerModule, viewModelModule)

  val sessionHolder: SessionHolder = SessionHolder()

  /**
   * AuthTokenManagerFactory serves as the lazy initializer, so the real manager is built on the
   * first authManager read made while demo mode is off.
   */
  private val authTokenManager by lazy(AuthTokenManagerFactory(this))

  private val demoTokenManager by lazy { DemoTokenManager(this) }

  val demoUserName: String = "demo"

  /**
   * Starts true, and onTrimMemory sets it back to true at TRIM_MEMORY_UI_HIDDEN or any higher
   * level.
   */
  var needsReload = true

  /**
   * Renames the JVM getter of this property so that it does not clash with the explicit
   * getProtocolHandler() override below.
   */
  @get:JvmName("protocolHandlerLazy")
  private val protocolHandler by lazy { AuthProtocolHandler(this) }

  val cryptoManager: CacheProvider by inject()

  /**
   * Retry budget for onExternalIdentifierUpdateError. Each retry takes one, so a start of 10
   * allows ten retries, after which further errors are ignored.
   */
  var remainingRetries = 10

  override fun getProtocolHandler(): AuthProtocolHandler = protocolHandler

  /** The AE session: opened by the handshake on the first call made under a session. */
  override val protocolAuth: CoreUITokenAuthProtocolHandler by lazy { CoreUITokenAuthProtocolHandler(this) }

  /** The hub token the session's establishBackendSession gave (header `jwt-hub`); null without a session. */
  var hubToken: String? = null

  /**
   * Destroys the token, removes dynamic shortcuts and clears local storage.
   */
  suspend fun destroyToken() {

    // Goes through authManager, so in demo mode the demo manager deletes its token. It awaits the
    // deletion before shortcuts and storage are cleared.
    authManager.deleteTokenAsync(DefaultEnvironment.AUTH_SCOPE, GlobalScope).await()

    val helper = shortcutsHelper
    // ShortcutManager exists only from API 25 (N_MR1), and the helper's manager may still be null.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
      helper.shortcutManager?.removeAllDynamicShortcuts()
    }

    // clear() wipes every preference in storage, including the stored values that getPresetValue
    // falls back to; apply() writes them asynchronously.
    val editor = (storage as PreferenceStorage).edit()
    editor.clear()
    editor.apply()
  }

  /**
   * Create client implementation for given client type.
   * @param clientClass Type of client to construct.
   * @param method Method passed to the client as a parameter.
   * @return Client implementation for requested type.
   */
  @Suppress("UNCHECKED_CAST")
  override fun <T : ServiceClient> getClient(clientClass: KClass<T>, method: String): T =
    when (clientClass) {
      // Both gateway types get a ParseContext built from the method name. The cast to T is
      // unchecked, so a mismatched Koin definition fails as a ClassCastException at the caller.
      ActionGateway::class, AECoreUIService::class ->
        getKoin().get<ParseContext>(parameters = { parametersOf(method) }) as T
      ActivationClient::class ->
        getKoin().get<ActivationServiceClient>(parameters = {
          parametersOf(method, this@CoreUiApplication)
        }) as T
      AuthenticationClient::class -> {
        // In demo mode the client is bound to the mock service name, while the method and this
        // application are passed unchanged.
        val serviceName = if (isDemoModeEnabled) {
          "AuthenticationServiceMock"
        } else {
          "AuthenticationService"
        }
        getKoin().get<AuthenticationServiceClient>(parameters = {
          parametersOf(serviceName, method, this@CoreUiApplication)
        }) as T
      }
      else -> throw IllegalArgumentException("unknown client type: $clientClass")
    }

  /**
   * "demo" in demo mode; otherwise the account name stored for AUTH_SCOPE, which can be null when
   * no account exists.
   */
  val authScope: String?
    get() = if (isDemoModeEnabled) {
      "demo"
    } else {
      authManager.getAccountName(DefaultEnvironment.AUTH_SCOPE)
    }

  /**
   * Builds a new AuthProtocol on every call, with this application as its data provider.
   */
  override fun createAuthProtocol(): AuthProtocol {

    return AuthProtocol(this)
  }

  /** Returns a locale for the app language; the domestic language also gets its region and script. */
  fun getDomesticLocale(): Locale {
    val language = languageCode

    // Only the language code that matches domestic_language_res_code gets the region and script
    // resources added. For example, any other code yields a locale made of the language alone.
    val isDomestic = resources.getString(R.string.domestic_language_res_code) == language

    // Locale.Builder throws IllformedLocaleException when a language, region or script value is
    // malformed.
    val builder = Locale.Builder().setLanguage(language)
    if (isDomestic) {
      builder.setRegion(resources.getString(R.string.region_code))
        .setScript(resources.getString(R.string.preferred_script))
    }

    return builder.build()
  }

  /**
   * Resolves a preset key to a string: some keys are computed live from location, token session,
   * notifications or biometrics, and every other key is looked up in PresetValues and then in
   * preference storage. Any source that is missing gives null, except for the biometric keys.
   */
  fun getPresetValue(key: String, availableKeys: List<KeyValuePair>?): String? {
    // The OTP presets need a tokenSession; the OTP bytes become a String in the platform default
    // charset, and without a session the result is null.
    return when (key) {
      "presetKeys/lat"              -> lastLocation?.latitude?.toString()
      "presetKeys/lon"              -> lastLocation?.longitude?.toString()
      "presetKeys/otp"              -> tokenSession?.calculateOtp(DefaultEnvironment.OTP_SCOPE)?.bytes?.let { String(it) }
      "presetKeys/pushNotiEnabled"  -> NotificationManagerCompat.from(applicationContext).areNotificationsEnabled().toString()
      "common/pushHandle"           -> NotificationUtils.getPushRegId(this)
      "biometrics/payment",
      "biometrics/login"            -> {
        // The stored value is read only when getBiometricStatus returns 1; for any other status
        // the preset is "false", whatever is stored.
        if (biometrics.getBiometricStatus(this) == 1) {
          PresetValues.values[key]
            ?: (AppUtils.getCoreUiApplication(this).storage as PreferenceStorage).getString(key, null)
        } else {
          "false"
        }
      }
      "biometrics/available"        -> biometrics.isAvailable().toString()
      "presetKeys/otp/app"          -> tokenSession?.calculateOtp(DefaultEnvironment.APP_OTP_SCOPE)?.bytes?.let { String(it) }
      "presetKeys/challenge"        -> {
        // The challenge comes from the caller's availableKeys. When that key is absent, challenge
        // is null and toString() gives the text "null", whose bytes are then passed to
        // calculateChallenge.
        val challenge = availableKeys?.find { it.key == "presetKeys/challenge" }?.value
        tokenSession?.let { session ->
          session.calculateChallenge(
            EmptyHolder(challenge.toString().toByteArray()),
            DefaultEnvironment.CHALLENGE_SCOPE
          ).bytes.let { String(it) }
        }
      }
      else -> PresetValues.values[key]
        ?: (AppUtils.getCoreUiApplication(this).storage as PreferenceStorage).getString(key, null)
    }
  }

  /**
   * Each configuration change clears the cache on an IO coroutine without waiting for it; the new
   * scope is not kept, so the job cannot be cancelled from here.
   */
  final override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    CoroutineScope(Dispatchers.IO).launch {
      cache.clear()
    }
  }

  final override fun onCreate() {

    // Koin starts before super.onCreate and before the injected pushManager and raspManager are
    // read further down in this method.
    startKoin(KoinModulesConfigurator(this))

    super.onCreate()

    try {
      // TokenFacadeMappings holds global state, so the order matters: application before
      // TokenStorage, deviceIdentifier before deviceBinding, and keyManager before
      // keyStoreManager.
      TokenFacadeMappings.application = this
      TokenFacadeMappings.tokenStorage = TokenStorage(TokenFacadeMappings.application)
      // If getString returns null, toCharArray throws, and the generic catch below turns that into
      // a RuntimeException.
      val androidId = Settings.Secure.getString(
        TokenFacadeMappings.application.contentResolver,
        Settings.Secure.ANDROID_ID
      ).toCharArray()
      TokenFacadeMappings.deviceIdentifier = DeviceIdentifier(androidId)
      TokenFacadeMappings.deviceBinding =
        DeviceBinding(TokenFacadeMappings.deviceIdentifier, TokenFacadeMappings.application)
      TokenSettings.getInstance(TokenFacadeMappings.application).setMode(1)
      val tokenStorage = TokenFacadeMappings.tokenStorage
      val keyProvider = TokenFacadeMappings.keyProvider
      TokenFacadeMappings.keyManager = KeyManager(tokenStorage, keyProvider)
      // KeyStore.getInstance returns an unloaded store, and load(null) must run before any other
      // use, or KeyStoreException follows.
      val keyStore = KeyStore.getInstance(KeyStoreType.PLATFORM.toString())
      keyStore.load(null)
      TokenFacadeMappings.keyStoreManager = KeyStoreManager(
        keyProvider,
        TokenFacadeMappings.keyManager,
        CipherFactory(),
        keyStore,
        TokenFacadeMappings.application.packageManager
      )
      // The clock, preferences and crypto instances are shared across the PIN, key and OTP parts
      // of the engine, so they see the same time source and storage.
      val clock = TokenClock()
      val preferences = TokenPreferences(this)
      val crypto = TokenCrypto()
      val timeStepCalculator = TimeStepCalculator(clock)
      val requestBuilder = RequestBuilder()
      val requestProcessor = RequestProcessor(requestBuilder)
      val pinValidator = PinValidator()
      val pinStorage = PinStorage(this, preferences)
      val pinEncryptor = PinEncryptor(crypto, preferences)
      val pinVerifier = PinVerifier(preferences, crypto, RandomSource())
      val pinHasher = PinHasher(crypto)
      val pinModule = PinModule(pinValidator, pinStorage, pinEncryptor, pinVerifier, pinHasher)
      val pinService = PinService(pinModule)
      val keyRepository = KeyRepository(this, crypto, preferences)
      val keyService = KeyService(keyRepository)
      val generatorRegistry = GeneratorRegistry()
      val otpFormatter = OtpFormatter()
      // The TOTP and HOTP generators are handed to OtpService together with the registry.
      val generators = arrayOf<OtpGenerator>(
        TotpGenerator(crypto, timeStepCalculator, clock, otpFormatter),
        HotpGenerator(preferences, timeStepCalculator)
      )
      val otpService = OtpService(generatorRegistry, generators)
      TokenFacadeMappings.tokenEngine = TokenEngine(requestProcessor, pinService, keyService, otpService)
      // TokenValidator and TokenInitializer are constructed and then discarded, so any effect they
      // have lies in their constructors.
      TokenValidator()
      TokenFacadeMappings.applicationProvider = { this@CoreUiApplication }
      TokenFacadeMappings.registry = TokenFacadeRegistry()
      TokenInitializer()
    } catch (e: TokenException) {
      throw RuntimeException(e)
    } catch (e: Exception) {
      throw RuntimeException(TokenException(-1))
    }

    registerActivityLifecycleCallbacks(ActivityLifecycleTracker(this))

    with(resources) {
      // Push is used only when the has_push_service resource is true. The manager is assigned to
      // protocolAuth before register() starts on a new single-thread executor, off the main
      // thread.
      if (getBoolean(R.bool.has_push_service)) {
        protocolAuth.pushRegistration = pushManager
        Executors.newSingleThreadExecutor().execute { pushManager.register() }
      }
    }

    // RASP starts on an IO coroutine; the returned Deferred is never awaited, so this method does
    // not see its result or failure.
    CoroutineScope(Dispatchers.IO).async {
      raspManager.initialize()
    }

    // registerDefaultNetworkCallback requires API 24 (N).
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val callback = DefaultNetworkCallback(this)
      networkCallback = callback
      connectivityManager?.registerDefaultNetworkCallback(callback)
    }
  }

  /**
   * TRIM_MEMORY_UI_HIDDEN and every higher level mark needsReload. TRIM_MEMORY_COMPLETE also
   * unregisters the network callback, and the method returns early when no callback was created.
   */
  final override fun onTrimMemory(level: Int) {
    super.onTrimMemory(level)

    if (level >= ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
      needsReload = true
    }
    if (level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
      try {
        // The fields are not cleared afterwards, so a later COMPLETE trim unregisters again; the
        // IllegalArgumentException this raises for an unregistered callback is logged rather than
        // thrown.
        connectivityManager?.unregisterNetworkCallback(networkCallback ?: return)
      } catch (e: IllegalArgumentException) {
        Logger.error("unregisterNetworkCallback: $e")
      }
    }
  }

  /**
   * Chosen on every read, and both managers are created lazily, so only the one actually used is
   * built.
   */
  val authManager: TokenManager
    get() = if (isDemoModeEnabled) demoTokenManager else authTokenManager

  val isAuthorized: Boolean
    get() = authManager.hasToken(DefaultEnvironment.AUTH_SCOPE)

  /** The UI language (the code of the one picked, else the device's). */
  fun currentLanguage(): String = languageCode

  /** Shows an error that no screen handles itself, as the client's error dialog. */
  fun showMessage(activity: Activity, e: Exception) =
    uiHelper.handleError(activity, uiHelper.toClientException(e, activity), null)

  /** Starts the app anew from its launcher screen (with [extras]), closing [activity]'s task. */
  fun restartApp(activity: Activity, extras: android.os.Bundle? = null) {
    // getLaunchIntentForPackage can return null, and !! then throws. NEW_TASK together with
    // CLEAR_TASK replaces the existing task.
    val intent = packageManager.getLaunchIntentForPackage(packageName)!!
      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    extras?.let { intent.putExtras(it) }
    activity.startActivity(intent)
    // finishAffinity closes this activity and those below it with the same affinity, so the
    // restart leaves no old screens behind.
    activity.finishAffinity()
  }

  fun startLoginActivity(
    initialActivity: Activity? = null,
    stateCode: Int? = null,
    actionItems: List<Parcelable>? = null
  ) {

    // Credentials are removed, demo mode is turned off and the session is dropped even when no
    // activity is given; only the navigation below needs initialActivity.
    protocolHandler.removeCredentials()
    setDemoMode(false)
    tokenSession = null
    // Maps the state code for the login screen: -190, 1011 and 100000009 pass through, 100000666
    // becomes 1011, any other code becomes 1010, and a null code stays null, so no extra is added.
    val code =
      stateCode?.let {
        when (stateCode) {
          -190 -> -190
          1011 -> 1011
          100000009 -> 100000009
          100000666 -> 1011
          else -> 1010
        }
      }

    initialActivity?.let { activity ->
      loginInProgress = false
      // Implicit intent for the action "<packageName>.action.LOGIN", started as a fresh task that
      // replaces the current one.
      val intent = Intent("$packageName.action.LOGIN")
        .addFlags(
          Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
      code?.let { codeValue ->
        intent.putExtra(
          "EXTRA_TOKEN_LOCKED_ERROR",
          codeValue
        )
      }
      actionItems?.let {
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only ArrayList.
        intent.putParcelableArrayListExtra(
          "EXTRA_ACTIONS",
          ArrayList(it)
        )
      }
      activity.startActivity(intent)
      activity.finish()
    }
  }

  fun onExternalIdentifierUpdateError(
    result: ErrorResult?
  ) {
    // A null result also counts as a retryable error, since null?.error is not
    // IDENTIFIER_ALREADY_EXISTS. Each retry runs updateExternalIdentifier on an IO coroutine that
    // is never awaited.
    if (result?.error != AppProtectorError.IDENTIFIER_ALREADY_EXISTS) {
      if (remainingRetries >= 1) {
        remainingRetries--

        CoroutineScope(Dispatchers.IO).async {
          raspManager.updateExternalIdentifier()
        }
      }
    }
  }

  /**
   * Maps four model classes to their Ex implementations and returns null for any other class. The
   * cast to T? is unchecked.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> createDataObject(clazz: KClass<T>): T? =
    when (clazz) {
      ActionListSelectorDialog::class -> ActionListSelectorDialogEx()
      LEAdaptiveElement::class -> LEAdaptiveElementEx()
      ActionWithLogic::class -> ActionWithLogicEx()
      StyledString::class -> StyledStringEx()
      else -> null
    } as T?

  fun setDemoMode(enable: Boolean) {
    // Enabling releases the current session and installs a new DemoTokenSession. Disabling clears
    // the session only if it is a demo one, so a real session survives setDemoMode(false).
    when {
      enable -> {
        tokenSession?.release()
        tokenSession = DemoTokenSession()
      }
      tokenSession is DemoTokenSession -> tokenSession = null
    }
    isDemoModeEnabled = enable
  }

  /**
   * SESSION_TIMEOUT_MS works out to 5 × 60 × 1000 = 300000 ms.
   */
  companion object {
    const val ZERO_FLAG = 0

    /** Inactivity after which the session locks (the timeout screens' lock manager). */
    const val SESSION_TIMEOUT_MS = 5 * 60 * 1000L

    /**
     * Looks up the application through AppUtils, so it can be called from any Context.
     */
    fun coreUi(context: Context): CoreUiApplication = AppUtils.getCoreUiApplication(context)
  }

}

/*
 * Drives the prelogin screen: it picks how a login starts (a PIN dialog or biometric validation),
 * reacts to the extras of incoming intents, and routes each login result to a screen, the token
 * activity or an error dialog. startLogin stores loginType and authenticationRequest, and
 * handleLoginResult reads them later, either to retry the PIN login or to hand the request to
 * TokenActivity. handleIntent sets tokenLockedError from the activity's intent, so it has to run
 * before handleTokenLocked uses that value. onNewIntent passes every new intent to handleIntent,
 * and progress is shown or hidden only by handleLoginResult.
 */
package hr.telleza.android.core.ui.prelogin

import adapters.ButtonStyleAdapter
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import app.auth.crypto.AppUtils
import cache.CacheProvider
import consent.ConsentStrings
import tokendata.ConsentMode
import app.ui.helpers.AdaptiveElementHelper
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.base.BaseNavigator
import hr.telleza.android.core.ui.deeplink.DeepLink
import hr.telleza.android.core.ui.deeplink.DeepLinkHandler
import hr.telleza.android.core.ui.mtoken.AuthenticationRequest
import hr.telleza.android.core.ui.mtoken.TokenActivity
import hr.telleza.android.core.ui.prelogin.dialogs.LoginDialog
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.tokenfacadesdk.TokenFacade
import hr.telleza.android.ui.adriatic.prelogin.PreloginActivity
import hr.telleza.services.ae.core.android.AEClientFactory
import hr.telleza.services.ae.core.android.model.AEScreenManager
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionDisable
import hr.telleza.services.ae.core.android.model.KeyValuePair
import intents.createIntent
import org.koin.android.ext.android.inject
import policy.PinPolicy
import result.ActionResult
import result.ActivationResult
import result.ErrorResult
import gd.Failure
import result.Loading
import rs.telleza.android.ae.adriatic.R
import tracking.ActivationTracker

/**
 * Base prelogin activity of application.
 * This class implements common activity classes and entities on prelogin process flow.
 */
abstract class BasePreloginActivity : BaseActivity() {

    /** login type selected by user */
    var loginType: LoginType? = null

    /** authentication request. Can be used to resend request on up token case */
    var authenticationRequest: AuthenticationRequest? = null

    /** lazy injection of biometric state provider */
    val biometricState = inject<PinPolicy>()

    /** lazy injection of token manager checker provider */
    val tokenManagerChecker by inject<CacheProvider>()

    /** lazy injection of session manager provider */
    val sessionManager by inject<ActivationTracker>()

    /** lazy executor */
    private val executor by lazy { ExecutorInitializer.instance }

    /**
     * Lazy injection of waiting progress dialog
     */
    val progress by lazy {
        // The dialog cannot be cancelled by back or by an outside touch, so it stays until
        // handleLoginResult receives a result other than Loading.
        ProgressDialog(this).apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    /** predefined routes for options */
    val scanPath = "instantPayments/scan"
    val showPath = "instantPayments/show"
    /**
     * Keys are view resource ids and values are route strings; the two instant payment entries
     * reuse scanPath and showPath.
     */
    val optionRoutes = mapOf(
        R.id.optionLocator to "static/lbs",
        R.id.optionExchange to "exchange/exchangeCurrencyList",
        R.id.optionInbox to "inbox/main",
        R.id.optionContacts to "common/contacts",
        R.id.optionProducts to "productShelf/main",
        R.id.optionToken to "static/token",
        R.id.optionMcash to "mCash/input",
        R.id.optionFastBalance to "settings/fastBalanceView",
        R.id.optionIpsScan to scanPath,
        R.id.optionIpsShow to showPath
    )

    // Login section
    /**
     * Start login process
     *
     * @param loginType - optional login type. Default value is banking
     */
    fun startLoginProcess(loginType: LoginType = LoginType.banking) {
        // A missing preference counts as false, so the token SDK dialog keeps appearing until
        // something stores true under this key.
        val isTokenManagerMigrated = coreApp().cache.storage.preferences().getBoolean(
            "isTokenManagerMigrated", false
        )
        // The notice is shown only when the flag is unset and the cache provider reports
        // availability; the callback gets the same loginType and a null request.
        if (!isTokenManagerMigrated && tokenManagerChecker.isAvailable) {
            val callback = BasePreloginActivityStartLoginProcess1(this, loginType, null)
            DialogUtils.showAlertDialogWithResources(
                activity = this,
                titleRes = R.string.prelogin__title_token_sdk,
                messageRes = R.string.prelogin__msg_token_sdk,
                positiveRes = R.string.common__btn_ok,
                onPositive = callback
            )
        } else {
            startLogin(loginType, null)
        }
    }

    /**
     * Start login based on type and authentication request
     *
     * @param loginType - login type
     * @param authenticationRequest - authentication request for push approve
     */
    fun startLogin(loginType: LoginType, authenticationRequest: AuthenticationRequest?) {
        // Without a configured PIN the method opens PIN setup and returns before storing anything,
        // so loginType and authenticationRequest keep their earlier values.
        if (!ButtonStyleAdapter.isPinConfigured(this)) {
            ButtonStyleAdapter.openPinSetup(this, null)
            return
        }
        // Both values are kept for handleLoginResult: the -190 branch retries with loginType, and
        // the ActionDisable branch passes authenticationRequest to TokenActivity.
        this.loginType = loginType
        this.authenticationRequest = authenticationRequest
        if (tokenManagerChecker.isAvailable) {
            // State 2 opens the PIN dialog, 1 starts biometric validation and 3 shows the disabled
            // dialog; any other value starts nothing.
            when (biometricState.value.resolveState(this)) {
                2 -> {
                    startPinLogin(loginType, false)
                }
                1 -> {
                    // The biometric outcome comes back through this result object, which the view
                    // model receives together with the login type.
                    val result = BasePreloginActivityStartBiometricLogin1(
                        activity = this,
                        loginType = loginType
                    )
                    (this as PreloginActivity).tokenViewModel.validateBiometrics(
                        loginType = loginType,
                        isViaBiometrics = true,
                        resultIntent = result
                    )
                }
                3 -> {
                    showBiometricsDisabledDialog()
                }
            }
        } else {
            // When the cache provider is unavailable, PIN login is used without checking biometric
            // state.
            startPinLogin(loginType, false)
        }
    }

    // Intent section

    /** token locked error code. */
    var tokenLockedError: Int? = null

    /**
     * Process intent.
     * Extras can be:
     *  1. deep link handler logic
     *  2. auto logout (timeout from currently authenticated profile)
     *  3. json web token for up token
     *  4. json web token with type SxS.authPayment for up token
     *
     * @param i
     */
    fun handleIntent(i: Intent) {
        // An intent without extras returns here, before the timeout dialog and before the final
        // clearing of extras.
        val extras = i.extras ?: return
        // This reads the activity's current intent, not i; getInt gives 0 when that intent has
        // extras but lacks the key, and the value is null only when it has no extras.
        tokenLockedError = this.intent.extras?.getInt("EXTRA_TOKEN_LOCKED_ERROR")

        // The timeout dialog is separate from the branch chain below, so one intent can show it
        // and also handle a deep link or a token.
        if (i.getBooleanExtra("timeout", false)) {
            val onPositiveCallback = BasePreloginActivityShowTimeoutDialog1(this)
            DialogUtils.showAlertDialogWithResources(
                activity = this,
                titleRes = R.string.common__title_info,
                messageRes = R.string.prelogin__lbl_autologout_msg,
                positiveRes = R.string.prelogin__btn_login,
                negativeRes = R.string.common__btn_close,
                onPositive = onPositiveCallback
            )
        }

        // extras are skipped when the activity was launched from history
        if ((this.intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            // Only the first matching key is handled; an intent carrying both deepLinkUri and
            // jsonWebToken triggers only the deep link.
            if (extras.containsKey("deepLinkUri")) {
                val deepLinkUri = extras.getParcelable<DeepLink>("deepLinkUri")

                deepLinkUri?.let {
                    DeepLinkHandler.handle(this, it)
                }
            } else if (extras.containsKey("jsonWebToken")) {
                if (extras.getString("type") == "PSD2.xs2a") {
                    val jsonWebToken = extras.getString("jsonWebToken")
                    val jwtContent = TokenFacade.parseJwt(
                        jsonWebToken,
                        ConsentMode.parse(ConsentStrings.PRIMARY_KEY),
                        ConsentMode.parse(ConsentStrings.SECONDARY_KEY)
                    ).content
                    // Each JWT claim key and value is turned into a string with toString, and the
                    // pairs become the KeyValuePair parameters of the "psd2/review" request.
                    val tokenContent = jwtContent.map { (key, value) -> key.toString() to value.toString() }.toMap()
                    val dialog = AdaptiveElementHelper.createDeferredResult(
                        AEClientFactory.createRequest(
                            application as CoreUiApplication,
                            "psd2/review",
                            tokenContent.map { (key, value) ->
                                KeyValuePair(
                                    key,
                                    value
                                )
                            }
                        ),
                        BasePreloginActivityHandleIntent1(this)
                    )
                    dialog.show(supportFragmentManager)
                } else {
                    var type = extras.getString("type")
                    // Any type except "SxS.authPayment" becomes null, so the request carries a
                    // type only for that value.
                    type = if (type == "SxS.authPayment") type else null
                    val jsonWebToken = extras.getString("jsonWebToken", null)
                    val jwtType = extras.getString("jwtType", null)
                    val authenticationRequest = AuthenticationRequest(
                        jsonWebToken = jsonWebToken,
                        jwtType = jwtType,
                        type = type
                    )
                    // The token screen opens only on a registered device, after the token login
                    // when no token is open. Otherwise nothing is launched and the request is not kept.
                    if (coreApp().isAuthorized && coreApp().authMethod == null) {
                        // startLogin stores the request; if the login result is later an
                        // ActionDisable, the request goes to TokenActivity and is then cleared.
                        startLogin(LoginType.token, authenticationRequest)
                    } else if (coreApp().isAuthorized) {
                        val intent = TokenActivity().apply { request = authenticationRequest }.createIntent(this)
                        activityLauncher.launch(intent)
                    }
                }
            } else if (extras.containsKey("EXTRA_SNACKBAR_MESSAGE")) {
                // A null message is shown as "-".
                val message = extras.getString("EXTRA_SNACKBAR_MESSAGE") ?: "-"
                val approved = extras.getBoolean("EXTRA_SNACKBAR_APPROVED", false)

                // Approved messages get the checked icon with the OK colour, and all others get
                // the attention icon with S1.
                AppUtils.makeSnackbarWithDuration(
                    this,
                    message,
                    if (approved) R.drawable.ic_toast_checked else R.drawable.ic_toast_attention,
                    if (approved) R.color.snackbarOKColor else R.color.S1
                ).show()
            } else if (extras.containsKey("EXTRA_SHORTCUT_ACTION")) {
                extras.getString("EXTRA_SHORTCUT_ACTION")?.let {
                    handleShortcut(it)
                }
            } else if (extras.containsKey("EXTRA_ACTIONS")) {
                // Actions are handled one by one, in list order.
                i.getParcelableArrayListExtra<ActionAbstract>("EXTRA_ACTIONS")
                    ?.forEach { aa ->
                        handleAction(aa)
                    }
            }
        }

        // mark intent as consumed
        this.intent.replaceExtras(null as Bundle?)
    }

    /**
     * Handle login result
     *
     * @param loginResult login result
     */
    fun handleLoginResult(loginResult: ActivationResult) {
        // Every result except Loading dismisses the dialog, including result types that no branch
        // below handles.
        if (loginResult is Loading) {
            progress.show()
        } else {
            progress.dismiss()
        }
        when (loginResult) {
            is ActionResult -> {
                // A login is tracked only when the application reports an authorized session.
                if (coreApp().isAuthorized) {
                    sessionManager.trackLogin()
                }
                val action = loginResult.value
                if (action is AEScreenManager) {
                    // After the screen is started, any pending deep link is opened on top of it.
                    startActivity(AppUtils.createScreenIntent(this, action, null))
                    DeepLinkHandler.openPending(this)
                } else if (action is ActionAbstract) {
                    if (action is ActionDisable) {
                        // The stored request is cleared after launch, so a later ActionDisable
                        // opens TokenActivity with a null request.
                        val intent = TokenActivity().apply { request = authenticationRequest }.createIntent(this)
                        activityLauncher.launch(intent)
                        authenticationRequest = null
                    } else {
                        handleAction(action)
                    }
                }
            }
            is ErrorResult -> {
                // For -190 the lock flag is reset and the PIN dialog reopens with the biometric
                // warning pending; nothing happens if loginType is null. The codes -170, -125,
                // -121 and -120 are ignored.
                when (loginResult.exception.code) {
                    -190 -> {
                        loginType?.let {
                            coreApp().cache.isTokenLocked = false
                            startPinLogin(it, true)
                        }
                    }
                    -170,
                    -125,
                    -121,
                    -120 -> {
                        // do nothing
                    }
                    // 400001 reuses the same disabled dialog that startLogin shows for biometric
                    // state 3.
                    400001 -> {
                        showBiometricsDisabledDialog()
                    }
                    else -> handleError(loginResult.exception)
                }
            }
            is Failure -> {
                // A Failure is shown through the application's message helper rather than
                // handleError.
                coreApp().showMessage(this, loginResult.exception)
            }
        }
    }

    /**
     * Shows the account locked or account deleted dialog for the token locked error code
     * received with the start intent.
     */
    fun handleTokenLocked() {
        // These stay null for any unmatched code (including null or 0), and a null title means no
        // dialog is shown.
        var dialogTitle: Int? = null
        var dialogMsg: Int? = null
        var onCallbackClass: (() -> Unit)? = null
        when (tokenLockedError) {
            1010 -> {
                dialogTitle = R.string.account_locked__title_account_locked
                dialogMsg = R.string.account_locked__lbl_account_locked_msg
                onCallbackClass = BasePreloginActivityHandleTokenLocked1(this)
            }
            // Codes 1011 and 100000009 show the same deleted-account texts but use different
            // callbacks.
            1011 -> {
                dialogTitle = R.string.account_locked__title_account_deleted
                dialogMsg = R.string.account_locked__lbl_account_deleted_msg
                onCallbackClass = BasePreloginActivityHandleTokenLocked2(this)
            }
            100000009 -> {
                dialogTitle = R.string.account_locked__title_account_deleted
                dialogMsg = R.string.account_locked__lbl_account_deleted_msg
                onCallbackClass = BasePreloginActivityHandleTokenLocked3(this)
            }
            -190 -> {
                // Restarts with the default banking login type and skips the dialog.
                startLoginProcess()
                return
            }
        }
        if (dialogTitle != null) {
            // Every branch that sets the title also sets the message, so the non-null assertion
            // holds.
            DialogUtils.showAlertDialogWithResources(
                activity = this,
                titleRes = dialogTitle,
                messageRes = dialogMsg!!,
                positiveRes = R.string.common__btn_contact_us,
                negativeRes = R.string.common__btn_close,
                onPositive = onCallbackClass
            )
        }
    }

    /**
     * Show dialog that biometric are disabled with custom callback function
     *
     * @param onPositiveCallback callback on positive button
     */
    fun showBiometricsDisabledDialog(onPositiveCallback: () -> Unit = {}) {
        // The default empty callback lets callers show the dialog without a positive action.
        DialogUtils.showBiometricDisabledDialog(
            this@BasePreloginActivity,
            BiometricsDisabledDialogCallback(onPositiveCallback)
        )
    }

    /**
     * Start login dialog with given login type and biometric credit option
     *
     * @param loginType                   type of the login
     * @param biometricsWarningStatus     biometric warning fix type
     */
    fun startPinLogin(
        loginType: LoginType,
        biometricsWarningStatus: Boolean = false
    ) {
        // Login results come back through the listener bound to this activity; the warning flag is
        // true only on the -190 retry path.
        LoginDialog().apply {
            this.loginType = loginType
            resultListener = BasePreloginActivityStartPinLogin1(this@BasePreloginActivity)
            this.biometricsWarningPending = biometricsWarningStatus
        }.showDialog(supportFragmentManager)
    }

    /** Opens the screen of [route] (see [BaseNavigator.navigate]). */
    fun navigateTo(route: String) {
        BaseNavigator.navigate(this, route)
    }

    // Lifecycle callbacks
    final override fun onNewIntent(intent: Intent) {
        // Declared final, so subclasses cannot override it and each new intent goes to
        // handleIntent.
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared on every resume of a prelogin screen.
        coreApp().cryptoManager.isActive = false
    }
}

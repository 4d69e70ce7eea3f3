/*
 * Hosts the pre-login screen. setupUi connects the PreloginActivityViewModel's LiveData events to
 * navigation, dialogs and login, and fills a ViewPager2 of promo messages from the preloginData
 * flow. Every menu option id goes through one observer, which also tracks a screen for any id
 * found in optionRoutes. The promo adapter calls back through ActionListener, and both callbacks
 * end in handleAction. onResume posts the promo timer's delayed handler message and onPause
 * cancels it, so no tick is left pending while paused.
 */
package hr.telleza.android.ui.adriatic.prelogin

import actions.ActionListener
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import analytics.trackEvent
import analytics.trackScreen
import app.ui.binding.PreloginActivityBindingBase
import helpers.AEViewHelpers
import hr.telleza.android.core.ui.base.BaseNavigator
import hr.telleza.android.core.ui.common.PromoPagerAdapter
import hr.telleza.android.core.ui.extensions.collectLatestLifecycleFlow
import hr.telleza.android.core.ui.lbs.LBSActivity
import hr.telleza.android.core.ui.prelogin.BasePreloginActivity
import hr.telleza.android.core.ui.prelogin.LoginType
import hr.telleza.android.core.ui.prelogin.MenuDialogFragment
import hr.telleza.android.core.ui.prelogin.activation.ActivationActivity
import hr.telleza.android.core.ui.prelogin.dialogs.LanguagePickerDialog
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.PreloginActivityViewModel
import hr.telleza.android.core.ui.utils.DialogUtils
import hr.telleza.android.fatbundle.FatIntent
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.services.ae.core.android.model.ActionAbstract
import java.util.Locale
import layout.PreloginLayoutListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R
import viewhelper.ApplicationViewHelper

class PreloginActivity : BasePreloginActivity(), ActionListener {
    /**
     * The observers registered in setupUi all read from this view model.
     */
    override val viewModel: PreloginActivityViewModel by viewModel()
    /** The login's view model (biometric check before the PIN dialog). */
    val tokenViewModel: LoginViewModel by viewModel()
    private lateinit var pageTransformer: MarginPageTransformer
    private lateinit var adapter: PromoPagerAdapter

    /**
     * All LiveData observers are registered here with this activity as lifecycle owner.
     */
    override fun setupUi(savedInstanceState: Bundle?) {
        handleIntent(intent)
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). The request is
        // also skipped when the has_push_service flag is false or the permission is already
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED && this.resources.getBoolean(R.bool.has_push_service)
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    1117
                )
            }
        }
        // The base binding is cast to the prelogin binding type, and a binding of another type
        // would throw ClassCastException here.
        val binding = binding as PreloginActivityBindingBase
        binding.titleView.text = sessionManager.getAppTitle()

        // Each index emitted by the view model moves the promo pager to that page.
        viewModel.pageIndex.observe(this) {
            binding.messages.setCurrentItem(it)
        }

        viewModel.loginClicked.observe(this) {
            // A registered user starts the login flow, and anyone else is sent to activation
            // first.
            if (sessionManager.isLoggedIn) {
                startLoginProcess()
            } else {
                startActivity(FatIntent(this, ActivationActivity::class.java))
            }
        }

        viewModel.languagePickerRequested.observe(this) {
            LanguagePickerDialog().apply {
                // On selection the language is stored and set as the default Locale. The activity
                // then finishes and restarts from its own intent with animations suppressed, so
                // the screen is rebuilt in the new language.
                onLanguageSelected = { language ->
                    sessionManager.language = language
                    Locale.setDefault(Locale(language))
                    trackEvent(sessionManager.analytics, "languagePicker", language)
                    overridePendingTransition(0, 0)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    finish()
                    overridePendingTransition(0, 0)
                    this@PreloginActivity.startActivity(intent)
                }
            }.show(supportFragmentManager, LanguagePickerDialog::class.java.simpleName)
        }

        viewModel.optionSelected.observe(this) {
            when (it) {
                R.id.optionContacts -> navigateTo("common/contacts")
                R.id.optionDemo -> {
                    sessionManager.demoStatus
                    viewModel.switchDemoMode()
                }
                R.id.optionExchange -> navigateTo("exchange/exchangeList")
                // When offline this shows the no-connection dialog, and when online but not logged
                // in it does nothing.
                R.id.optionFastBalance -> if (!sessionManager.connectivity.isOnline()) {
                    DialogUtils.showNoConnectionDialog(this)
                } else if (sessionManager.isLoggedIn) {
                    BaseNavigator.navigate(this, "settings/fastBalanceView")
                }

                R.id.optionMcash -> if (!sessionManager.connectivity.isOnline()) {
                    DialogUtils.showNoConnectionDialog(this)
                } else if (sessionManager.isLoggedIn) {
                    BaseNavigator.navigate(this, "mCash/input")
                }

                // Unlike fast balance and mCash, the inbox opens without a login check and needs
                // only a connection.
                R.id.optionInbox -> {
                    if (!sessionManager.connectivity.isOnline()) {
                        DialogUtils.showNoConnectionDialog(this)
                    } else {
                        BaseNavigator.navigate(this, "inbox/main")
                    }
                }


                R.id.optionToken -> {
                    // The flag is read from the connectivity cache and defaults to false, so a
                    // missing key shows the standalone mToken dialog.
                    if (!(sessionManager.connectivity.cache.get() as PreferenceStorage).getBoolean("hasMTokenService", false)) {
                        DialogUtils.showMTokenStandaloneDialog(this)
                    } else if (sessionManager.isLoggedIn) {
                        startLoginProcess(LoginType.token)
                    }
                }

                R.id.optionLocator -> {
                    startActivity(FatIntent(this, LBSActivity::class.java))
                }

                // Both IPS options navigate only for logged-in users, using scanPath and showPath.
                R.id.optionIpsScan -> {
                    if (sessionManager.isLoggedIn) {
                        BaseNavigator.navigate(this, scanPath)
                    }
                }

                R.id.optionIpsShow -> {
                    if (sessionManager.isLoggedIn) {
                        BaseNavigator.navigate(this, showPath)
                    }
                }

                R.id.optionProducts -> {
                    BaseNavigator.navigate(this, "productShelf/main")
                }

                R.id.optionMore -> MenuDialogFragment().apply { show(supportFragmentManager, tag) }
            }

            // This runs after the when for every id, so a route is tracked even when its branch
            // did nothing, for example fast balance while offline.
            optionRoutes[it]?.let { route ->
                sessionManager.analytics.trackScreen(route)
            }
        }

        viewModel.loginResult.observe(this) { loginResult ->
            handleLoginResult(loginResult)
        }

        if (sessionManager.isLoggedIn) {
            binding.actionButton.setText(R.string.prelogin__btn_login)
            binding.welcomeView.setText(R.string.prelogin__title_welcome_registered)
            // Shows the stored full name, or an empty string when none is saved.
            binding.subtitleView.text =
                (tokenManagerChecker.cache.get() as PreferenceStorage).getString("userFullName", "")
        } else {
            binding.actionButton.setText(R.string.prelogin__btn_register)
        }

        binding.optionsLayout.apply {
            // Registered on the options layout's view tree, so it is notified of that layout's
            // global layout passes.
            viewTreeObserver.addOnGlobalLayoutListener(PreloginLayoutListener(this, this@PreloginActivity, 8))
        }

        handleTokenLocked()


        pageTransformer = MarginPageTransformer(resources.getDimensionPixelSize(R.dimen.marginNormal))

        // Shared helper instance, created on first use
        if (AEViewHelpers.INSTANCE == null) {
            // The helper is created once on the first pass through here and reused afterwards, and
            // the !! below relies on this assignment.
            AEViewHelpers.INSTANCE = ApplicationViewHelper(application)
        }
        val apiHelper = AEViewHelpers.INSTANCE!!

        adapter = PromoPagerAdapter(this, apiHelper).apply {
            // Setting this activity as listener sends the promo adapter's callbacks to
            // onActionSelected and onActionResult.
            listener = this@PreloginActivity
        }

        binding.messages.apply {
            adapter = this@PreloginActivity.adapter
            setPageTransformer(pageTransformer)
            (getChildAt(0) as? RecyclerView)?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
            }
        }

        // For each preloginData emission, items are replaced only when messages is non-empty, so a
        // null or empty list keeps the current pages. requestLayout runs either way.
        collectLatestLifecycleFlow(viewModel.preloginData) {
            val messages = it.messages
            if (!messages.isNullOrEmpty()) {
                adapter.items = messages.toMutableList()
                adapter.notifyDataSetChanged()
                // Setting the limit to the message count keeps all pages bound. For example, 4
                // messages keep up to 4 pages alive on each side of the current one.
                binding.messages.offscreenPageLimit = messages.size
            }
            binding.messages.requestLayout()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_prelogin
    }

    override fun onActionSelected(action: ActionAbstract) {
        // Selection hands the action straight to handleAction, with no adapter refresh.
        handleAction(action)
    }

    /**
     * The page transformer is detached while the adapter rebinds its pages and attached again
     * before the action is handled.
     */
    override fun onActionResult(action: ActionAbstract) {
        (binding as PreloginActivityBindingBase).messages.setPageTransformer(null)
        adapter.notifyDataSetChanged()
        (binding as PreloginActivityBindingBase).messages.setPageTransformer(pageTransformer)

        handleAction(action)
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending message with what = 1, the timer tick that onResume posts.
        viewModel.promoTimer.handler.removeMessages(1)
    }

    override fun onResume() {
        super.onResume()
        val promoTimer = viewModel.promoTimer
        promoTimer.paused = false
        val handler = promoTimer.handler
        // A new tick is posted after interval on every resume. Without the removal in onPause,
        // each pause and resume cycle would add another pending tick.
        handler.sendMessageDelayed(handler.obtainMessage(1), promoTimer.interval)
    }

    companion object {
        const val UNUSED_INDEX = 0
    }
}

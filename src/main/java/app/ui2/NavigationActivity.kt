package app.ui2

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.navigation.NavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.extensions.hideKeyboard
import rs.telleza.android.ae.adriatic.R

/**
 * initToolbar or initViews must set navController, and may set toolbar, because setupNavigation
 * reads both after calling them.
 */
abstract class NavigationActivity : BaseActivity() {

    lateinit var navController: NavController

    final override fun getLayoutId() = R.layout.activity_navigation

    protected abstract fun initToolbar()

    protected abstract fun initViews()

    protected var toolbar: Toolbar? = null

    /**
     * The callback goes to onBackPressed and always reports it as handled.
     */
    protected val appBarConfiguration =
        AppBarConfiguration.Builder(HashSet<Int>()).setFallbackOnNavigateUpListener { onBackPressed(); true }.build()

    override fun setupNavigation(savedInstanceState: Bundle?) {
        initToolbar()
        initViews()
        // Local copy so the null check below holds for the mutable property.
        val toolbar = toolbar
        // Without a toolbar no listeners are added to navController.
        if (toolbar != null) {
            setSupportActionBar(toolbar)

            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
            supportActionBar?.setElevation(0f)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            navController.addOnDestinationChangedListener(BackArrowListener(this))
        }
    }

    final override fun r(): Boolean {
        hideKeyboard()
        // handleUp is tried first; onBackPressed is the fallback only when appBarConfiguration has
        // a fallback listener.
        return if (handleUp(navController)) {
            true
        } else if (appBarConfiguration.fallbackOnNavigateUpListener != null) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    /**
     * The navigation library's own up: it relaunches the parent graph when this screen was opened
     * alone from a deep link, and otherwise pops the current destination.
     */
    private fun handleUp(navController: NavController): Boolean = navController.navigateUp()

}

package hr.telleza.android.core.ui.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import hr.telleza.android.ae.core.actions.AEActionExecutor
import hr.telleza.android.ae.core.actions.ActionHandler
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.services.ae.core.android.model.ActionAbstract
import hr.telleza.services.ae.core.android.model.ActionNavigatePublic
import org.koin.android.ext.android.inject
import rs.telleza.android.ae.adriatic.R

/**
 * Base of the app's activities: sets the layout as a binding whose `viewModel` variable is
 * [viewModel], then runs the activity's setup.
 */
abstract class BaseActivity : AppCompatActivity(), ActionHandler {

    /** Runs the actions raised in this activity (a Koin single). */
    val actionExecutor: AEActionExecutor by inject()

    lateinit var binding: ViewDataBinding

    open val viewModel: ViewModel? get() = null

    /** Starts activities whose result the screen waits for. */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** The layout: an activity gives it as getLayoutId() or getLayoutResId(). */
    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = throw IllegalStateException("${javaClass.simpleName} has no layout")

    /** The setup after the layout is set: an activity gives it as setupNavigation() or setupUi(). */
    open fun setupNavigation(savedInstanceState: Bundle?) = setupUi(savedInstanceState)

    open fun setupUi(savedInstanceState: Bundle?) {}

    /** Up navigation; an activity overrides r(). */
    open fun r(): Boolean = super.onSupportNavigateUp()

    final override fun onSupportNavigateUp(): Boolean = r()

    /** The screen's texts are in the app's language (the one picked, else the device's). */
    override fun attachBaseContext(newBase: Context) {
        val locale = (newBase.applicationContext as CoreUiApplication).getDomesticLocale()
        super.attachBaseContext(newBase.createConfigurationContext(Configuration(newBase.resources.configuration).apply { setLocale(locale) }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        binding.lifecycleOwner = this
        viewModel?.let { binding.setVariable(BaseNavigationFragment.VIEW_MODEL_VARIABLE, it) }
        setupNavigation(savedInstanceState)
    }

    override fun handleAction(action: ActionAbstract) = actionExecutor.execute(this, this, action)

    override fun execute(action: ActionAbstract) = handleAction(action)

    /** An app shortcut names the route of the public screen it opens. */
    fun handleShortcut(route: String) = handleAction(ActionNavigatePublic().apply { tag = route })

    /** Shows the message of an error that no screen handles itself. */
    fun handleError(exception: Exception) {
        AlertDialog.Builder(this).setMessage(exception.message).setPositiveButton(R.string.common__btn_close, null).show()
    }

    /** [handleError] under the name the flow screens call it by. */
    fun showError(exception: Exception) = handleError(exception)
}

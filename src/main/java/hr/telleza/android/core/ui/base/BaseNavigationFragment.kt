package hr.telleza.android.core.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import hr.telleza.android.core.ui.CoreUiApplication

/**
 * Base of the screens of a navigation graph: inflates [layoutId] as a binding whose `viewModel`
 * variable is [viewModel], then runs the setup steps that the screen overrides.
 */
abstract class BaseNavigationFragment<B : ViewDataBinding, VM : ViewModel> : Fragment() {

    lateinit var binding: B

    fun binding(): B = binding

    abstract val viewModel: VM

    /** The view model as some screens hand it over. */
    open fun provideViewModel(): VM = viewModel

    /** The screen's layout: a screen gives it as [layoutId], [layoutId()] or [layout]. */
    open val layoutId: Int get() = layoutId()

    open fun layoutId(): Int = layout

    open val layout: Int get() = throw IllegalStateException("${javaClass.simpleName} has no layout")

    /** The screen's route (analytics name): a screen gives it under one of these names. */
    open val screenTag: String? get() = screenPath
    open val screenPath: String? get() = route
    open val route: String? get() = screenRoute
    open val screenRoute: String? get() = routeName
    open val routeName: String? get() = screenName
    open val screenName: String? get() = consentPath
    open val consentPath: String? get() = getRoutePath()
    open fun getRoutePath(): String? = mRoute
    open val mRoute: String? get() = null

    /** The application the screen runs in. */
    fun appContext(): CoreUiApplication = CoreUiApplication.coreUi(requireContext())

    fun navController(): NavController = NavHostFragment.findNavController(this)

    val navController: NavController get() = navController()

    /** The graph's controller under the name some screens use. */
    val navigator: NavController get() = navController()

    /** The application, whose [CoreUiApplication.session] is the inactivity lock of the session. */
    fun screenTracker(): CoreUiApplication = CoreUiApplication.coreUi(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(VIEW_MODEL_VARIABLE, provideViewModel())
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPreInit(savedInstanceState)
        injectDependencies(savedInstanceState)
        setupToolbar(savedInstanceState)
        setupViews(savedInstanceState)
        populateContent(savedInstanceState)
        initViews(savedInstanceState)
        setupView(savedInstanceState)
        onBindView(savedInstanceState)
        bindHelperText(savedInstanceState)
        setupKeyboard(savedInstanceState)
    }

    /** Setup steps, each under the name a screen overrides. */
    open fun onPreInit(savedInstanceState: Bundle?) {}
    open fun injectDependencies(savedInstanceState: Bundle?) {}
    open fun setupToolbar(bundle: Bundle?) {}
    open fun setupViews(savedInstanceState: Bundle?) {}
    open fun populateContent(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun setupView(savedInstanceState: Bundle?) {}
    open fun onBindView(savedInstanceState: Bundle?) {}
    open fun bindHelperText(savedState: Bundle?) {}
    open fun setupKeyboard(savedInstanceState: Bundle?) {}

    companion object {
        /** BR id of the layouts' `viewModel` variable. */
        const val VIEW_MODEL_VARIABLE = 13
    }
}

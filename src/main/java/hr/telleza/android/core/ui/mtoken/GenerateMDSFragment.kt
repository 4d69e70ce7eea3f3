package hr.telleza.android.core.ui.mtoken

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import bindings.GenerateMdsBinding
import extensions.initParcelListener
import hr.telleza.android.ae.core.screens.ScreenAnalytics
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import navigation.NavigationAction
import rs.telleza.android.ae.adriatic.R

/**
 * Screen for generating an MDS code; once the view model reports the code is generated,
 * it navigates on to the MDS screen.
 */
class GenerateMDSFragment : BaseNavigationFragment<GenerateMdsBinding, MTokenViewModel>() {

    /**
     * Scoped to the prelogin token navigation graph, so this view model outlives the fragment and
     * is shared with other screens in that graph.
     */
    override val viewModel: MTokenViewModel by navGraphViewModels(R.id.nav_prelogin_token)
    override val routeName = "token/mds"

    override val layoutId get() = R.layout.fragment_generate_mds

    override fun provideViewModel() = viewModel

    /**
     * The graph-scoped view model survives this fragment, so the entered digit and challenge are
     * reset here rather than carried into a later visit.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.run {
            pin.value = null
            password.value = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // returning here does not register a second one; only a new click navigates (coming back
        // from the MDS screen does not replay the last one).
        viewModel.generateMdsAction.observeChange(viewLifecycleOwner) {
            ScreenAnalytics(requireContext()).tracker.trackEvent("tokenMdsGenerate", null, null)
            navController().navigate(NavigationAction(R.id.navigate_to_mds_fragment))
        }
    }

    override fun bindHelperText(savedState: Bundle?) {
        with(binding) {
            val coreUi = viewModel.app
            val authMethod = coreUi.authMethod
            // Without an auth method the number stays null, and that null goes to both the helper
            // text and the input listener.
            val mdsAuthMethodNumber = if (authMethod == null) {
                null
            } else {
                authMethod.getMacLength(coreUi.environment.KEY)
            }

            inputTextLabel.apply {
                helperText = resources.getString(
                    R.string.mtoken_mds__lbl_mds_input_1_description,
                    mdsAuthMethodNumber
                )
                editText?.initParcelListener(mdsAuthMethodNumber)
            }
        }
    }
}

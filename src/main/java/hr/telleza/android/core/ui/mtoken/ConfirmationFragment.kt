package hr.telleza.android.core.ui.mtoken

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import app.binding.FragmentTokenConfirmationBinding
import kb.injectSelf
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation.ConfirmationArgs
import app.navigation.ConfirmationViewModel
import rs.telleza.android.ae.adriatic.R

/**Confirmation screen showing the title, info text, icon and close button text given in its navigation arguments.*/
open class ConfirmationFragment :
    BaseNavigationFragment<FragmentTokenConfirmationBinding, ConfirmationViewModel>() {

    override val layoutId: Int = R.layout.fragment_token_confirmation
    /**
     * Lazy so the arguments are read only after the fragment has them; an unknown authorizeType
     * gives no tag.
     */
    override val screenTag: String? by lazy {
        when (navArgs.authorizeType) {
            "authorize_payment" -> "token/qr/confirm/payment"
            "authorize_consent" -> "token/qr/confirm/consent"
            else -> null
        }
    }

    override val viewModel: ConfirmationViewModel by viewModel()

    /**Arguments in this screen, title, info, icon, and close button text id.*/
    private val navArgs: ConfirmationArgs by navArgs()

    override fun injectDependencies(savedInstanceState: Bundle?) {
        injectSelf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These arguments are resource ids, so they must point to existing string and drawable
        // resources.
        binding.title.setText(navArgs.titleId)
        binding.info.setText(navArgs.infoId)
        binding.icon.setImageResource(navArgs.iconId)
        binding.closeButton.setText(navArgs.closeBtnId)
        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // When opened from a push the whole activity is closed instead of popping the
            // navigation stack.
            if(navArgs.fromPush) {
                activity?.finish()
            }else{
                // Pop back to and including the token scan screen
                navController.popBackStack(R.id.fragment_token_scan, true)
            }
        }
    }
}

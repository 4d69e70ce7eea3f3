package hr.telleza.android.core.ui.base

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

/** Base of the activation's PIN and recovery code screens: the back key goes to [onBackPressed]. */
abstract class BaseActivationFragment<B : ViewDataBinding, VM : ViewModel> : BaseNavigationFragment<B, VM>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }

    /** Back from this screen: to the PIN entry. */
    open fun onBackPressed() = navigateToPinEntry()

    open fun navigateToPinEntry() {
        navController().popBackStack()
    }
}

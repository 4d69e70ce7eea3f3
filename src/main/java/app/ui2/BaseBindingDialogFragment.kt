/*
 * Base for full-screen dialogs whose content is a data-binding layout. onCreate applies the
 * no-title style with dialogStyle. onCreateView inflates layoutId, binds viewModel into the layout
 * and then calls initViews so the subclass can wire its views. onResume reports screenName when a
 * subclass provides one. Both creation methods are final, so subclasses supply the layout, view
 * model and view setup but cannot change this order.
 */
package app.ui2

import analytics.trackScreen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.gms.measurement.api.AppMeasurementSdk
import rs.telleza.android.ae.adriatic.R

abstract class BaseBindingDialogFragment<LAYOUT_BINDING : ViewDataBinding, VIEW_MODEL : ViewModel> : AppCompatDialogFragment() {

    /**
     * Assigned in onCreateView before initViews runs, so reading it any earlier throws because it
     * is lateinit.
     */
    protected lateinit var binding: LAYOUT_BINDING

    abstract val viewModel: VIEW_MODEL?

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initViews(savedInstanceState: Bundle?)

    @get:StyleRes
    protected open val dialogStyle: Int
        get() = R.style.CoreUITheme_FullScreenDialog

    /**
     * If not null, the screen name is reported on resume
     */
    protected open val screenName: String?
        get() = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, dialogStyle)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // attachToParent is false, so the returned root is left for the fragment to place.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // data binding id of the view model variable
        binding.setVariable(13, viewModel)

        initViews(savedInstanceState)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        screenName?.run {
            AppMeasurementSdk.getInstance(requireContext()).trackScreen(this)
        }
    }

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, javaClass.simpleName)
    }
}

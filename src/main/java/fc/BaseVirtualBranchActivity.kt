/*
 * onCreate keeps a fixed order. It inflates the layout, makes the activity the binding's lifecycle
 * owner, binds the subclass's view model and watches its error state, then calls init. A subclass
 * supplies layoutId, getBaseViewModel and init, and can rely on viewBinding being set before init
 * runs.
 */
package fc

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import hr.telleza.android.core.ui.base.BaseNavigationFragment
import hr.telleza.android.core.ui.virtualbranch.base.BaseVirtualBranchViewModel
import logging.ErrorLogger

/**
 * A virtual-branch call screen: sets the layout with [getBaseViewModel] as its `viewModel`, shows a failed
 * login's error and runs [init].
 */
abstract class BaseVirtualBranchActivity<B : ViewDataBinding> : AppCompatActivity() {

    /**
     * Set in onCreate; reading it earlier throws.
     */
    lateinit var viewBinding: B

    abstract val layoutId: Int

    abstract fun getBaseViewModel(): ViewModel

    abstract fun init(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = DataBindingUtil.setContentView(this, layoutId)
        // With a lifecycle owner, LiveData used in the layout updates the views while the activity
        // is active.
        viewBinding.lifecycleOwner = this
        // Every view model is bound, but only a BaseVirtualBranchViewModel has its errorState
        // observed.
        val viewModel = getBaseViewModel()
        viewBinding.setVariable(BaseNavigationFragment.VIEW_MODEL_VARIABLE, viewModel)
        (viewModel as? BaseVirtualBranchViewModel)?.errorState?.observe(this) {
            // Each error shows a long toast and then closes the screen, so the first error ends
            // the activity.
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
            finish()
        }
        // init runs last, after the binding and the error observer exist.
        init(savedInstanceState)
    }

    /** Closes the screen when the call has ended. */
    fun finishCallObserver(): Observer<Boolean> = Observer { finish() }

    /**
     * By default camera switch results are only logged; subclasses may override both.
     */
    open fun onCameraSwitchDone(isFrontCamera: Boolean) = ErrorLogger.log("camera switched, front: $isFrontCamera")

    open fun onCameraSwitchError(errorDescription: String?) = ErrorLogger.log("camera switch failed: $errorDescription")
}

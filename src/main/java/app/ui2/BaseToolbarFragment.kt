/*
 * Base fragment that wraps a subclass layout inside a shared toolbar container. onCreateView
 * inflates fragment_base and layoutId, adds the subclass root into the container view, runs
 * initViews and returns the wrapper root. onViewCreated then installs that toolbar as the hosting
 * activity's action bar, so the host must be an AppCompatActivity or the cast throws.
 * BaseTimeoutActivity reads showBackButton to decide whether back is allowed.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.binding.ToolbarContainerBinding
import rs.telleza.android.ae.adriatic.R

abstract class BaseToolbarFragment<LAYOUT_BINDING : ViewDataBinding> : Fragment() {

    private lateinit var baseBinding: ToolbarContainerBinding

    protected lateinit var binding: LAYOUT_BINDING

    val showToolbar = true

    val showBackButton = true

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initViews(savedInstanceState: Bundle?)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        baseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_base, container, false)
        // Inflated with attachToParent false so it can be added to baseBinding.container instead
        // of the fragment's parent.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // add fragment rootView to the container
        baseBinding.container.addView(binding.root)

        initViews(savedInstanceState)
        return baseBinding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = activity as AppCompatActivity

        if (showToolbar) {
            // Add menu items to the app bar
            setHasOptionsMenu(true)

            // set toolbar over the activity's action bar
            activity.setSupportActionBar(baseBinding.toolbar)

            // set toolbar title
            activity.supportActionBar?.run {
                // A single-space title leaves the action bar showing no visible title text.
                setTitle(" ")
                if (showBackButton) {
                    setDisplayHomeAsUpEnabled(true)
                }
            }
        }
    }
}

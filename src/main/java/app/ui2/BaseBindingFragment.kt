/*
 * Base for bottom sheet dialogs built on a data-binding layout. onCreateView inflates layoutId,
 * passes getViewModel() into the layout's view model variable, and then calls initViews so the
 * subclass can use binding. onCreateView is final, so every subclass keeps that order.
 */
package app.ui2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BaseBottomSheetDialogFragment

abstract class BaseBindingFragment<LAYOUT_BINDING : ViewDataBinding, VIEW_MODEL : ViewModel> : BaseBottomSheetDialogFragment() {

    protected lateinit var binding: LAYOUT_BINDING

    abstract fun getViewModel(): VIEW_MODEL?

    @get:LayoutRes
    abstract val layoutId: Int

    abstract fun initViews(savedInstanceState: Bundle?)

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)

        // data binding id of the view model variable
        binding.setVariable(13, getViewModel())

        // binding is already assigned at this point, so initViews may read it.
        initViews(savedInstanceState)
        return binding.root
    }
}

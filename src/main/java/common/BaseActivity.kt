package common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import hr.telleza.android.core.ui.base.BaseNavigationFragment

/**
 * An activity on its layout's binding: sets the layout, binds [viewModel] as its `viewModel` variable,
 * then runs [initView].
 */
abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {

    lateinit var binding: B

    abstract val layoutId: Int

    abstract val viewModel: ViewModel

    abstract fun initView(state: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        binding.setVariable(BaseNavigationFragment.VIEW_MODEL_VARIABLE, viewModel)
        initView(savedInstanceState)
    }

    fun closeActivity() = finish()
}

package hr.telleza.android.core.ui.lbs

import android.os.Bundle
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

/** The locator (branches and ATMs), opened from the prelogin's Locator option: loads the stored points. */
class LBSActivity : BaseActivity() {

    override val viewModel: LbsViewModel by viewModel()

    override fun getLayoutResId() = R.layout.activity_lbs

    override fun setupUi(savedInstanceState: Bundle?) = viewModel.loadPoisFromDb()
}

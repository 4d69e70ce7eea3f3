package hr.telleza.android.core.ui.lbs

import android.os.Bundle
import app.arguments.BundleArgument
import hr.telleza.android.core.ui.base.BaseActivity
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import hr.telleza.services.ae.core.ui.android.model.ActionLocationSelector
import org.koin.androidx.viewmodel.ext.android.viewModel
import rs.telleza.android.ae.adriatic.R

/** The locator (branches and ATMs), opened from the prelogin's Locator option: loads the stored points. */
class LBSActivity : BaseActivity() {

    /** The picking request when started by ActionLocationSelector (request code 3567). */
    var action by BundleArgument<ActionLocationSelector>()

    override val viewModel: LbsViewModel by viewModel()

    override fun getLayoutResId() = R.layout.activity_lbs

    override fun setupUi(savedInstanceState: Bundle?) = viewModel.loadPoisFromDb()
}

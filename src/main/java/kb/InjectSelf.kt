package kb

import hr.telleza.android.core.ui.base.BaseNavigationFragment

/** Injects the screen's dependencies at its injection step: its view model is resolved (from Koin) now. */
fun BaseNavigationFragment<*, *>.injectSelf() {
    viewModel
}

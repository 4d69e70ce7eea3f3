package hr.telleza.android.ui.adriatic.adaptive.dependency

import org.koin.dsl.module

/**
 * Koin module with no definitions, so loading it registers nothing.
 */
val aeViewModelModule = module {
    // Empty AE view model module
}

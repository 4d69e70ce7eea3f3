/*
 * Registers with Koin the view models of the prelogin screens, each built on request with its
 * constructor dependencies resolved by get() from the same container. The JvmName annotation gives
 * the file's generated class the name ViewModelsModuleKt.
 */
@file:JvmName("ViewModelsModuleKt")

package hr.telleza.android.ui.adriatic.dependency

import hr.telleza.android.core.ui.prelogin.dialogs.LanguagePickerDialogViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.ActivationViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.LoginViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.PreloginActivityViewModel
import hr.telleza.android.core.ui.prelogin.viewmodel.RecoveryViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import viewmodel.BasicViewModel

val viewModelModule = module {
    // The first definition parameter is passed in by the caller
    viewModel { (argument: String) ->
        ActivationViewModel(
            argument,
            get(),
            get(),
        )
    }
    // Each get() is resolved by its parameter type, so the container must already hold a
    // definition for every such type.
    viewModel {
        RecoveryViewModel(get(), get())
    }
    viewModel { PreloginActivityViewModel(get()) }
    viewModel { LoginViewModel(get()) }
    viewModel {
        LanguagePickerDialogViewModel(get())
    }
    viewModel { BasicViewModel() }
}

/*
 * Declares the Koin definitions through which screens obtain their view models by type. The module
 * must be loaded into Koin before any lookup. Each get() inside it is resolved only when a view
 * model is requested, from whatever types other loaded modules supply.
 */
package hr.telleza.android.core.ui.dependency

import application.ApplicationViewModel
import appstate.AppStateViewModel
import app.ui2.BottomNavScreen
import cardpin.CardPinViewModel
import hr.telleza.android.core.ui.changepin.ChangePinViewModel
import hr.telleza.android.core.ui.common.viewmodel.BiometricsSetupViewModel
import hr.telleza.android.core.ui.contacts.ActionContactSelectorViewModel
import hr.telleza.android.core.ui.gpay.ActivateGpayCardViewModel
import hr.telleza.android.core.ui.gpay.ManageGpayCardViewModel
import hr.telleza.android.core.ui.lbs.viewmodel.LbsViewModel
import hr.telleza.android.core.ui.mtoken.MTokenViewModel
import hr.telleza.android.core.ui.staticscreens.resetrecovery.ResetRecoveryViewModel
import hr.telleza.android.core.ui.virtualbranch.audio.AudioChatViewModel
import hr.telleza.android.core.ui.virtualbranch.text.TextChatViewModel
import hr.telleza.android.core.ui.virtualbranch.video.VideoChatViewModel
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation
import hr.telleza.services.ae.core.ui.android.model.ActionContactSelectorDialog
import hr.telleza.services.ae.core.ui.android.model.ActionInitiateChangePin
import hr.telleza.services.ae.core.ui.android.model.ActionMultiselectDialog
import hr.telleza.services.ae.core.ui.android.model.ActionResetRecovery
import hr.telleza.services.ae.core.ui.android.model.ActionViewCardPIN
import hr.telleza.services.ae.core.ui.android.model.GooglePayWalletData
import localstate.LocalStateViewModel
import app.actionmenu.ActionMultiselectViewModel
import app.navigation.ConfirmationViewModel
import app.navigation.ConsentViewModel
import app.navigation.LoginTokenViewModel
import app.navigation.MTokenViewModel2
import navigation.NavigationViewModelP
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import screens.ScreensViewModel
import standalone.StandaloneViewModel
import app.pin.ActionTokenViewModel
import app.pin.BankingTokenViewModel

/**
 * Koin module registering the core UI view models as factories; parameterised
 * view models receive their screen model as the first injection parameter.
 */
val viewModelModule = module {
    // Each get() is matched by the constructor parameter's declared type. If the loaded modules
    // define no such type, creation fails when the view model is requested, not at startup.
    viewModel { ActionTokenViewModel(get()) }
    viewModel { LbsViewModel(get(), get()) }
    // This constructor takes nothing, so the factory only builds the instance, which Koin keeps in
    // the requesting owner's ViewModelStore.
    viewModel { NavigationViewModelP() }
    viewModel { LoginTokenViewModel(get()) }
    viewModel { ConfirmationViewModel() }
    viewModel { ConsentViewModel() }
    viewModel { MTokenViewModel2(get()) }
    viewModel { MTokenViewModel(get()) }
    viewModel { StandaloneViewModel() }
    viewModel { BiometricsSetupViewModel(get()) }
    // The destructured value is taken from the first parametersOf argument and cast to the
    // declared type, so a caller that passes nothing or another type gets a failure instead of a
    // view model.
    viewModel { (pin: ActionViewCardPIN) -> CardPinViewModel(pin) }
    // Here get() is resolved from the Koin graph, while the pin comes from the call site.
    viewModel { (pin: ActionInitiateChangePin) -> ChangePinViewModel(get(), pin) }
    viewModel { (recovery: ActionResetRecovery) -> ResetRecoveryViewModel(get(), recovery) }
    viewModel { (dialog: ActionMultiselectDialog) -> ActionMultiselectViewModel(dialog) }
    viewModel { (dialog: ActionContactSelectorDialog) -> ActionContactSelectorViewModel(get(), dialog) }
    viewModel { (navigation: AEScreenBottomNavigation) -> BottomNavScreen(navigation) }
    viewModel { ScreensViewModel() }
    viewModel { (data: GooglePayWalletData) -> ActivateGpayCardViewModel(get(), data) }
    viewModel { ManageGpayCardViewModel(get()) }
    viewModel { LocalStateViewModel() }
    viewModel { BankingTokenViewModel(get()) }
    viewModel { AppStateViewModel(get()) }
    viewModel { ApplicationViewModel(get()) }
    viewModel { AudioChatViewModel(get()) }
    viewModel { VideoChatViewModel(get()) }
    // Each chat view model takes one graph dependency and no caller parameter.
    viewModel { TextChatViewModel(get()) }
}

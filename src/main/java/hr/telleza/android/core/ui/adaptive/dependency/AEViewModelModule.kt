/*
 * Tells Koin how to build the view model for each adaptive element, and every definition is a
 * factory, so each lookup returns a new instance and no two elements share view model state. The
 * definitions come in two shapes: some call a no-argument constructor and get nothing from the
 * caller, while others take the hosting screen (AEScreen, an import alias of AEScreenFragment) and
 * that element's model object as lookup parameters. Koin matches each definition by the class it
 * returns, and every class here appears once. The module holds no state of its own and takes
 * effect only once it is loaded into a Koin application.
 */
package hr.telleza.android.core.ui.adaptive.dependency

import collapsible.GroupCollapsibleDetailsViewModel
import collapsible.GroupCollapsibleSettingsViewModel
import groupvm.AEGroupRoundedViewModel
import viewmodel.DigitalWalletViewModel
import viewmodel.FileHolderViewModel
import hr.telleza.services.ae.core.ui.android.model.AEDigitalWallet
import hr.telleza.services.ae.core.ui.android.model.AEFileHolder
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleDetails
import hr.telleza.services.ae.core.ui.android.model.AEGroupCollapsibleSettings
import hr.telleza.services.ae.core.ui.android.model.AEGroupRounded
import forms.FormFieldViewModel
import forms.FormGroupViewModel
import forms.FormSummaryViewModel
import forms.FormViewModel
import grouptabs.AEGroupTabsViewModel
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen
import hr.telleza.android.core.ui.adaptive.elements.ActionBarViewModel
import hr.telleza.android.core.ui.adaptive.elements.ContactsAmountSplitterViewModel
import hr.telleza.android.core.ui.adaptive.elements.SliderViewModel
import hr.telleza.android.core.ui.adaptive.elements.SwipeViewPagerViewModel
import hr.telleza.android.core.ui.adaptive.elements.base.AEPromoMessageViewModel
import hr.telleza.android.core.ui.adaptive.elements.chart.ChartViewModel
import hr.telleza.android.core.ui.adaptive.elements.input.aenumberinputspinner.AENumberInputSpinnerViewModel
import hr.telleza.android.core.ui.adaptive.elements.progressstepper.ProgressStepperViewModel
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AECardSwipeViewPagerViewModel
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AEProductSwipeViewPagerViewModel
import hr.telleza.android.core.ui.adaptive.elements.viewpager.ViewPagerViewModel
import hr.telleza.services.ae.core.ui.android.model.AEActionBar
import hr.telleza.services.ae.core.ui.android.model.AEButton
import hr.telleza.services.ae.core.ui.android.model.AECardSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEProductSwipeViewPager
import hr.telleza.services.ae.core.ui.android.model.AEContactsAmountSplitter
import hr.telleza.services.ae.core.ui.android.model.AEGroupTabs
import hr.telleza.services.ae.core.ui.android.model.AEInputListSelector
import hr.telleza.services.ae.core.ui.android.model.AEBBANInputText
import inputvm.AEBBANInputTextViewModel
import hr.telleza.services.ae.core.ui.android.model.AEList
import hr.telleza.services.ae.core.ui.android.model.AEPromoMessage
import hr.telleza.services.ae.core.ui.android.model.AESlider
import hr.telleza.services.ae.core.ui.android.model.AESwipeViewPager
import lists.ListItemViewModel
import messages.MessageViewModel
import org.koin.dsl.module
import overlays.OverlayViewModel
import sections.SectionViewModel
import selectors.AEInputListSelectorViewModel
import selectors.DropdownSelectorViewModel
import selectors.ItemSelectorViewModel
import selectors.MultiSelectorViewModel
import selectors.SelectorViewModel
import viewmodels.AEAmountViewModel
import viewmodels.AEBannerViewModel
import viewmodels.AEButtonViewModel
import viewmodels.AECardViewModel
import viewmodels.AECheckboxViewModel
import viewmodels.AEDateViewModel
import viewmodels.AEDividerViewModel
import viewmodels.AEFooterViewModel
import viewmodels.AEGridViewModel
import viewmodels.AEHeaderViewModel
import viewmodels.AEIconViewModel
import viewmodels.AEImageViewModel
import viewmodels.AELabelViewModel
import viewmodels.AELinkViewModel
import viewmodels.AEListViewModel
import viewmodels.AEMapViewModel
import viewmodels.AEStatusViewModel
import viewmodels.AESwitchViewModel
import viewmodels.AETableViewModel
import viewmodels.AETextViewModel
import viewmodels.AEWebViewModel
import viewmodels.ActionButtonViewModel

/** Koin module with a factory for every adaptive element view model. */
val aeViewModelModule = module {

    // The form view models are built with no arguments, so a lookup needs no parameters, and they
    // start with no screen or element model given at construction.
    factory {
        FormViewModel()
    }

    factory {
        FormFieldViewModel()
    }

    factory {
        FormSummaryViewModel()
    }

    // Element views pass their screen and model through parametersOf(screen, model), in that order.
    factory { (screen: AEScreen, model: AEGroupTabs) -> AEGroupTabsViewModel(screen, model) }

    // FormGroupViewModel is built empty like the other form view models, while the tab group above
    // gets its screen and AEGroupTabs model at creation.
    factory {
        FormGroupViewModel()
    }

    factory {
        AELabelViewModel()
    }

    factory {
        AETextViewModel()
    }

    factory {
        AEButtonViewModel()
    }

    factory {
        AEImageViewModel()
    }

    factory {
        AESwitchViewModel()
    }

    factory {
        AECheckboxViewModel()
    }

    factory {
        AEDividerViewModel()
    }

    factory {
        AEIconViewModel()
    }

    factory {
        ListItemViewModel()
    }

    factory {
        SectionViewModel()
    }

    // The lambda reads two positional parameters, so resolving the action bar view model with
    // fewer than two values fails, and an AEActionBar must sit in the second position.
    factory { (screen: AEScreen, model: AEActionBar) -> ActionBarViewModel(screen, model) }

    factory { (screen: AEScreen, model: AESwipeViewPager) -> SwipeViewPagerViewModel(screen, model) }

    factory {
        ChartViewModel()
    }

    // The card and product pagers need their own definitions because Koin matches the exact
    // requested class, so a lookup for ViewPagerViewModel goes to the no-argument definition below
    // and not to these.
    factory { (screen: AEScreen, model: AECardSwipeViewPager) -> AECardSwipeViewPagerViewModel(screen, model) }
    factory { (screen: AEScreen, model: AEProductSwipeViewPager) -> AEProductSwipeViewPagerViewModel(screen, model) }
    factory { (screen: AEScreen, model: AEGroupRounded) -> AEGroupRoundedViewModel(screen, model) }
    // Both collapsible groups take a screen and a model, but the model types differ
    // (AEGroupCollapsibleDetails versus AEGroupCollapsibleSettings), so each lookup must pass the
    // matching model class.
    factory { (screen: AEScreen, model: AEGroupCollapsibleDetails) -> GroupCollapsibleDetailsViewModel(screen, model) }
    factory { (screen: AEScreen, model: AEGroupCollapsibleSettings) -> GroupCollapsibleSettingsViewModel(screen, model) }
    factory { (screen: AEScreen, model: AEFileHolder) -> FileHolderViewModel(screen, model) }
    factory { (screen: AEScreen, model: AEDigitalWallet) -> DigitalWalletViewModel(screen, model) }

    // Unlike the swipe pagers above, the plain ViewPagerViewModel gets neither screen nor model
    // when it is built.
    factory {
        ViewPagerViewModel()
    }

    factory {
        AEHeaderViewModel()
    }

    // The list view model gets its AEList at creation, while ListItemViewModel above is built with
    // no arguments.
    factory { (screen: AEScreen, model: AEList) -> AEListViewModel(screen, model) }

    factory {
        ProgressStepperViewModel()
    }

    factory {
        AEGridViewModel()
    }

    factory {
        AECardViewModel()
    }

    factory {
        AELinkViewModel()
    }

    factory {
        AETableViewModel()
    }

    factory {
        AEFooterViewModel()
    }

    factory {
        AEBannerViewModel()
    }

    // The contacts amount splitter and the promo message view models both need their screen and
    // model at lookup.
    factory { (screen: AEScreen, model: AEContactsAmountSplitter) -> ContactsAmountSplitterViewModel(screen, model) }

    factory { (screen: AEScreen, model: AEPromoMessage) -> AEPromoMessageViewModel(screen, model) }

    factory {
        AEWebViewModel()
    }

    factory {
        AEMapViewModel()
    }

    factory {
        SelectorViewModel()
    }

    factory {
        OverlayViewModel()
    }

    factory {
        DropdownSelectorViewModel()
    }

    factory {
        MessageViewModel()
    }

    factory {
        AEAmountViewModel()
    }

    factory {
        AEDateViewModel()
    }

    // AEButton models go to ActionButtonViewModel, not to the no-argument AEButtonViewModel above,
    // so resolving AEButtonViewModel gives an instance with no screen or button model.
    factory { (screen: AEScreen, model: AEButton) -> ActionButtonViewModel(screen, model) }

    // The input list selector and the BBAN input text are the only selectors or inputs here that
    // receive their models at creation; the other selectors are built empty.
    factory { (screen: AEScreen, model: AEInputListSelector) -> AEInputListSelectorViewModel(screen, model) }

    factory { (screen: AEScreen, model: AEBBANInputText) -> AEBBANInputTextViewModel(screen, model) }

    factory {
        MultiSelectorViewModel()
    }

    // The slider view model takes its screen and AESlider model, while the number input spinner
    // below is built with no arguments.
    factory { (screen: AEScreen, model: AESlider) -> SliderViewModel(screen, model) }

    factory {
        AENumberInputSpinnerViewModel()
    }

    factory {
        AEStatusViewModel()
    }

    // Since every definition returns a different class, the order of definitions in this block
    // does not change which one a lookup gets.
    factory {
        ItemSelectorViewModel()
    }
}

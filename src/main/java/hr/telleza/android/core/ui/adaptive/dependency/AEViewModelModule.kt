package hr.telleza.android.core.ui.adaptive.dependency

import forms.FormFieldViewModel
import forms.FormGroupViewModel
import forms.FormSummaryViewModel
import forms.FormViewModel
import grouptabs.AEGroupTabsViewModel
import hr.telleza.android.core.ui.adaptive.elements.ActionBarViewModel
import hr.telleza.android.core.ui.adaptive.elements.ContactsAmountSplitterViewModel
import hr.telleza.android.core.ui.adaptive.elements.SliderViewModel
import hr.telleza.android.core.ui.adaptive.elements.SwipeViewPagerViewModel
import hr.telleza.android.core.ui.adaptive.elements.base.AEPromoMessageViewModel
import hr.telleza.android.core.ui.adaptive.elements.chart.ChartViewModel
import hr.telleza.android.core.ui.adaptive.elements.input.aenumberinputspinner.AENumberInputSpinnerViewModel
import hr.telleza.android.core.ui.adaptive.elements.progressstepper.ProgressStepperViewModel
import hr.telleza.android.core.ui.adaptive.elements.viewpager.AECardSwipeViewPagerViewModel
import hr.telleza.android.core.ui.adaptive.elements.viewpager.ViewPagerViewModel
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

    // factory builds a new instance on every request, so no two elements share a view model.
    // Switching any entry to single would make every element of that type share one state.
    factory {
        FormViewModel()
    }

    factory {
        FormFieldViewModel()
    }

    factory {
        FormSummaryViewModel()
    }

    // These three dependencies are looked up again on every request, because this is a factory and
    // not a single.
    factory {
        AEGroupTabsViewModel(
            adaptiveConfig = get(),
            customComponentValue = get(),
            getLabelTypeBasedOnInputType = get(),
        )
    }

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

    factory {
        ActionBarViewModel()
    }

    factory {
        SwipeViewPagerViewModel()
    }

    factory {
        ChartViewModel()
    }

    factory {
        AECardSwipeViewPagerViewModel()
    }

    factory {
        ViewPagerViewModel()
    }

    factory {
        AEHeaderViewModel()
    }

    factory {
        AEListViewModel()
    }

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

    // savedStateHandle and coroutinesScope come from the container. Each call still returns a new
    // view model, but the handle and scope are only as shared as their own definitions make them.
    factory {
        ContactsAmountSplitterViewModel(
            savedStateHandle = get(),
            coroutinesScope = get(),
            getAmount = get(),
        )
    }

    // Resolves the same two types as ContactsAmountSplitterViewModel, so both fail together if
    // either definition is missing.
    factory {
        AEPromoMessageViewModel(
            savedStateHandle = get(),
            coroutinesScope = get(),
        )
    }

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

    factory {
        ActionButtonViewModel()
    }

    // Each get() is resolved by the constructor parameter's type, so all five types need a
    // definition in a loaded Koin module. A missing one fails only when this view model is first
    // requested, not when the module loads.
    factory {
        AEInputListSelectorViewModel(
            savedStateHandle = get(),
            coroutinesScope = get(),
            getLabelTypeBasedOnInputType = get(),
            setEditedModelAsUpdatedModel = get(),
            onInputFocusedAction = get()
        )
    }

    factory {
        MultiSelectorViewModel()
    }

    factory {
        SliderViewModel()
    }

    factory {
        AENumberInputSpinnerViewModel()
    }

    factory {
        AEStatusViewModel()
    }

    factory {
        ItemSelectorViewModel()
    }
}

/*
 * Registers Koin factories for the core element view models, so each request builds a fresh
 * instance from the screen and model passed as parameters, in that order. Which factory serves a
 * request is chosen by the requested view model type, not by the model's runtime type.
 */
package hr.telleza.android.ae.core.dependency

import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

import hr.telleza.android.ae.core.elementsvm.groups.AEGroupAbstractViewModel

import groupviewmodels.AEProductSwipeViewPagerViewModel
import groupviewmodels.AEGroupValidatorViewModel

import elementviewmodels.AdaptiveElementViewModel

import hr.telleza.android.ae.core.elementsvm.decorators.AEDecoratorViewModel
import hr.telleza.android.ae.core.elementsvm.ElementViewModel

import hr.telleza.services.ae.core.android.model.AEDecorator
import hr.telleza.services.ae.core.android.model.AEGroupAbstract
import hr.telleza.services.ae.core.android.model.AEGroupAsync
import hr.telleza.services.ae.core.android.model.AEGroupValidator
import hr.telleza.services.ae.core.android.model.AdaptiveElement

import org.koin.dsl.module

val coreViewModelModule = module {
    // ViewModels
    factory { (aeScreen: AEScreen, model: AEGroupAbstract) -> AEGroupAbstractViewModel(aeScreen, model) }
    factory { (aeScreen: AEScreen, model: AEGroupAsync) -> AEProductSwipeViewPagerViewModel(aeScreen, model) }
    factory { (aeScreen: AEScreen, model: AEGroupValidator) -> AEGroupValidatorViewModel(aeScreen, model) }
    factory { (aeScreen: AEScreen, model: AEDecorator) -> AEDecoratorViewModel(aeScreen, model) }
    // This definition and the next take the same parameter types; callers choose between them by
    // asking for ElementViewModel or AdaptiveElementViewModel.
    factory { (aeScreen: AEScreen, model: AdaptiveElement) -> ElementViewModel(aeScreen, model) }
    factory { (aeScreen: AEScreen, model: AdaptiveElement) -> AdaptiveElementViewModel(aeScreen, model) }
}

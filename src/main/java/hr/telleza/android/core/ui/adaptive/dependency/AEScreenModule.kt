/*
 * Registers Koin view-model factories, each building a view model from an AE screen model that is
 * supplied when the view model is resolved. A caller passes the matching screen object as a
 * parameter. The destructured lambda takes that parameter by position and casts it to the declared
 * type, so supplying a different type fails when the factory runs.
 */
package hr.telleza.android.core.ui.adaptive.dependency

import hr.telleza.services.ae.core.ui.android.model.AEScreenBarcodeScanner
import hr.telleza.services.ae.core.ui.android.model.AEScreenBottomNavigation
import hr.telleza.services.ae.core.ui.android.model.AEScreenModal
import hr.telleza.services.ae.core.ui.android.model.AEScreenModalPullUp
import hr.telleza.services.ae.core.ui.android.model.AEScreenPanel
import hr.telleza.services.ae.core.ui.android.model.AEScreenParallax
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.ui2.BottomNavScreen
import screens.BarcodeScannerViewModel
import screens.ModalViewModel
import screens.PanelViewModel
import screens.ParallaxViewModel
import screens.PullUpViewModel

/**
 * This module must be loaded into Koin before any of these view models is requested.
 */
val aeScreenModule = module {

    // The screen parameter is handed straight to the constructor, and nothing else is fetched from
    // the container.
    viewModel { (screen: AEScreenModalPullUp) ->
        PullUpViewModel(
            modal = screen,
        )
    }

    viewModel { (screen: AEScreenModal) ->
        ModalViewModel(
            modal = screen,
        )
    }

    viewModel { (screen: AEScreenPanel) ->
        PanelViewModel(
            panel = screen,
        )
    }

    viewModel { (screen: AEScreenParallax) ->
        ParallaxViewModel(
            screen = screen,
        )
    }

    viewModel { (screen: AEScreenBottomNavigation) ->
        BottomNavScreen(
            screen = screen,
        )
    }

    viewModel { (screen: AEScreenBarcodeScanner) ->
        BarcodeScannerViewModel(
            barcodeScanner = screen,
        )
    }
}

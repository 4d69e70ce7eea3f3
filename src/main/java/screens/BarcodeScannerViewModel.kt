package screens

import app.util.ObservableData
import hostactivity.ScreenViewModel
import hr.telleza.services.ae.core.ui.android.model.AEScreenBarcodeScanner

/**
 * View model of a barcode scanner screen; its layout's controls set these values and the screen
 * opens the gallery, switches the torch or closes when they change.
 */
class BarcodeScannerViewModel(val barcodeScanner: AEScreenBarcodeScanner) : ScreenViewModel(barcodeScanner) {

    val pickImage = ObservableData<Unit>()

    val torchEnabled = ObservableData<Boolean>()

    val closeScreen = ObservableData<Unit>()
}

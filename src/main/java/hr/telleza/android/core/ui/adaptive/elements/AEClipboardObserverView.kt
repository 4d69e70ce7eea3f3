package hr.telleza.android.core.ui.adaptive.elements

import hr.telleza.android.ae.core.elementsvm.AEUnknownView
import hr.telleza.services.ae.core.ui.android.model.AEClipboardObserver
import hr.telleza.android.ae.core.screens.AEScreenFragment as AEScreen

/** An unseen element; its model holds only the element fields, so it shows nothing and takes no space. */
class AEClipboardObserverView(screen: AEScreen, model: AEClipboardObserver) : AEUnknownView(screen, model)

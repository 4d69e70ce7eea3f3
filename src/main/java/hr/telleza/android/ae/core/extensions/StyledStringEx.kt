package hr.telleza.android.ae.core.extensions

import hr.telleza.services.ae.core.android.model.StyledString

/**
 * Extension class for [StyledString] class: the instance the parser fills
 * (CoreUiApplication.createDataObject).
 */
class StyledStringEx : StyledString()

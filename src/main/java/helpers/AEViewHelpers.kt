package helpers

import viewhelper.ApplicationViewHelper

/** The view helper the app's screens share, made by the first screen that needs it. */
object AEViewHelpers {
    @JvmField
    var INSTANCE: ApplicationViewHelper? = null
}

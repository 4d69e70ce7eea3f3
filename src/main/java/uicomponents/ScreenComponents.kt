package uicomponents

import android.app.Application
import helpers.AEViewHelpers
import viewhelper.ApplicationViewHelper

/** What a screen hands its element views to build with: the pagers' view helper (the one the app's screens share). */
class ScreenComponents(private val application: Application) {

    fun pagerDependency(): ApplicationViewHelper =
        AEViewHelpers.INSTANCE ?: ApplicationViewHelper(application).also { AEViewHelpers.INSTANCE = it }
}

package hr.telleza.android.core.ui.prelogin

import android.app.Activity
import hr.telleza.android.core.ui.CoreUiApplication

/** The screen's application: its session, cache, navigation and crypto state. */
fun Activity.coreApp(): CoreUiApplication = application as CoreUiApplication

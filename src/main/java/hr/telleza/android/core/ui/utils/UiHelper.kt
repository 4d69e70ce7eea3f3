package hr.telleza.android.core.ui.utils

import hr.telleza.android.core.ui.CoreUiApplication

/** UI helpers of the application (a Koin single). */
class UiHelper(private val app: CoreUiApplication)

package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.a_2
import helpers.ConsentDialogs
import helpers.HandlerHolder

// Reading the handler makes sure HandlerHolder is initialized before the progress is created
private fun biometricProgress(activity: a_2) =
	HandlerHolder.handler.let {
		ConsentDialogs.createProgress(activity)
	}

package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity as a_2
import common.ConsentDialogs
import helpers.HandlerHolder

// Reading the handler makes sure HandlerHolder is initialized before the progress is created
private fun biometricProgress(activity: a_2) =
	HandlerHolder.handler.let {
		ConsentDialogs.createProgressDialog(activity)
	}

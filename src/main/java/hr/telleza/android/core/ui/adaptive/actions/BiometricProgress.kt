package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity
import common.ConsentDialogs
import helpers.HandlerHolder

// Reading the handler makes sure HandlerHolder is initialized before the progress is created
private fun biometricProgress(activity: AppCompatActivity) =
	HandlerHolder.handler.let {
		ConsentDialogs.createProgressDialog(activity)
	}

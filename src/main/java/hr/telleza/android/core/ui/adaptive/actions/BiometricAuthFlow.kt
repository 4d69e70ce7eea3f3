/*
 * Runs the biometric step while showing the lazily created progress. On error it handles the
 * error; on success it opens the authentication dialog. In both cases it then closes the progress
 * on the main thread.
 */
package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.utils.BiometricUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private suspend fun biometricAuthFlow(
	authHelper: CoreUiApplication,
	activity: AppCompatActivity,
	scope: CoroutineScope,
	callback: (Any?, Any?) -> Any?,
	progress: Lazy<Any?>,
	onError: (Int) -> Unit,
	onCancel: () -> Unit
) {
	val methodResult = BiometricUtils.runWithBiometric(authHelper, scope = scope) { progress.value }
	val error = methodResult.error

	if (error != null) {
		// Only code -190 is also passed to the UI helper's error handling.
		when (error.code) {
			-190 -> authHelper.uiHelper.handleError(activity, error, null)
		}
		val errorHandler: (Int) -> Unit = { onError(it) }
		// onError is called only for codes that BiometricUtils reports as retryable.
		if (BiometricUtils.isRetryable(error.code)) {
			errorHandler(error.code)
		}
	} else {
		val unlockJob = { onCancel() }
		AuthenticationDialogs.authenticate(authHelper, activity, unlockJob, callback)
	}

	CoroutineScope(Dispatchers.Main).launch {
		closeProgress(progress)
	}
}

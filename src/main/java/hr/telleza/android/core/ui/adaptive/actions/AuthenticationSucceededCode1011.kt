package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity as a_2
import hr.telleza.android.core.ui.CoreUiApplication

/**
 * The token is destroyed before the 1011 error dialog is shown.
 */
internal suspend fun authenticationSucceededCode1011(authHelper: CoreUiApplication, activity: a_2) {
	authHelper.destroyToken()
	authHelper.startLoginActivity(activity, 1011)
}

/*
 * Clears the stored token, then starts the login activity from the given activity with code 1010.
 */
package hr.telleza.android.core.ui.adaptive.actions

import androidx.appcompat.app.AppCompatActivity
import hr.telleza.android.core.ui.CoreUiApplication

internal suspend fun authenticationSucceededCode1010(authHelper: CoreUiApplication, activity: AppCompatActivity) {
	authHelper.destroyToken()
	authHelper.startLoginActivity(activity, 1010)
}

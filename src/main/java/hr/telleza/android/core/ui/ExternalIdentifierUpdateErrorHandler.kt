package hr.telleza.android.core.ui

import kotlinx.coroutines.delay
import consent.ConsentStrings

/**
 * Handles external identifier update errors asynchronously.
 *
 * After a short delay it reports the error to the authentication manager.
 *
 * @param app The CoreUiApplication instance
 */
suspend fun onExternalIdentifierUpdateError(app: CoreUiApplication) {
   // The report waits 100 ms; if the coroutine is cancelled during the wait, nothing is reported.
   delay(timeMillis = 100L)
   app.authManager.reportError(errorMessage = ConsentStrings.externalIdentifierError)
}

package hr.telleza.android.core.ui.utils

import android.app.Activity
import hr.telleza.android.core.ui.CoreUiApplication
import services.AECoreUIService

/**
 * The token is destroyed before the restart, and the reason reaches restartSession unchanged.
 */
suspend fun destroyToken(application: CoreUiApplication, activity: Activity, restartSessionReason: Int) {
  application.destroyToken()
  application.restartSession(activity, restartSessionReason)
}

suspend fun getSession(application: CoreUiApplication) {
  val service = application.getClient(AECoreUIService::class, "")
  val protocol = application.protocolAuth
  protocol.register(service, "")

  protocol.unregister(service, "")
}

package hr.telleza.android.core.ui.utils

import android.app.Activity
import hr.telleza.android.core.ui.CoreUiApplication
import ge.AECoreUIService

/**
 * The token is destroyed before the restart; the reason goes to startLoginActivity as its state code.
 */
suspend fun destroyToken(application: CoreUiApplication, activity: Activity, restartSessionReason: Int) {
  application.destroyToken()
  application.startLoginActivity(activity, restartSessionReason)
}

suspend fun getSession(application: CoreUiApplication) {
  val service = application.getClient(AECoreUIService::class, "")
  val protocol = application.protocolAuth
  protocol.register(service, "")

  protocol.unregister(service, "")
}

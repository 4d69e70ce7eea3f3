/*
 * Turns incoming Firebase pushes into system notifications and keeps the push registration token
 * up to date. Each message is wrapped in a PushMessage and passed to
 * NotificationUtils.showNotification. A push with a "jsonWebToken" key gets a ready-made intent to
 * StartActivity that carries the push data as extras. Any other push lets showNotification build
 * its own intent from the data. A new token is first stored through
 * NotificationUtils.setPushRegId, then registered on an IO coroutine when the app's auth method is
 * an AuthToken.
 */
package hr.telleza.android.core.ui.notifications

import android.app.PendingIntent
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import consent.ConsentStrings
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.prelogin.StartActivity
import hr.telleza.android.kommons.token.auth.AuthToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import push.PushMessage

class CoreUIFirebaseMessaging : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        ErrorLogger.log("Notification received")
        val pushMessage = PushMessage(
            message.notification?.title,
            message.notification?.body,
            message.notification?.imageUrl,
            message.data,
        )
        val data = pushMessage.data
        // A push that has "jsonWebToken" but no "jwtType" shows no notification at all, because
        // the let below never runs.
        if (data.containsKey("jsonWebToken")) {
            data["jwtType"]?.let { jwtType ->
                val intent = Intent(this, StartActivity::class.java)
                intent.putExtras(
                    bundleOf(
                        *(
                            data
                                .mapNotNull { entry ->
                                    if (entry.key.isNotEmpty() && entry.value.isNotEmpty()) {
                                        Pair(entry.key, entry.value)
                                    } else {
                                        null
                                    }
                                }
                            ).toTypedArray(),
                    ),
                )
                // The request code takes value n from the shared counter, and showNotification
                // then takes n+1 as the notification id. Distinct request codes keep the pending
                // intents of different pushes from matching, since extras alone don't tell them
                // apart.
                NotificationUtils.showNotification(
                    context = this,
                    push = pushMessage,
                    notificationSuffix = jwtType,
                    pendingIntent = PendingIntent.getActivity(
                        this,
                        NotificationUtils.notificationIds.getAndIncrement(),
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE,
                    ),
                    flags = NotificationUtils.NOTIFICATION_USE_PUSH_ID,
                )
            }
        } else {
            // With both flags set, showNotification builds the intent itself from "type" and
            // "deepLinkUrl". The same "type" value also names the notification group.
            NotificationUtils.showNotification(
                context = this,
                push = pushMessage,
                notificationSuffix = data["type"],
                flags = NotificationUtils.NOTIFICATION_USE_PUSH_ID or
                    NotificationUtils.NOTIFICATION_USE_CUSTOM_PENDING_INTENT,
            )
        }
    }

    override fun onNewToken(token: String) {
        // The token is stored before the network call, so it stays saved even if registration
        // below fails.
        NotificationUtils.setPushRegId(applicationContext, token)
        CoroutineScope(Dispatchers.IO).launch {
            val app = application as CoreUiApplication
            // Only an AuthToken auth method registers the token; any other method skips this. A
            // failed cast of environment, or a failed request, is caught and logged.
            try {
                (app.authMethod as? AuthToken)?.let { t: AuthToken ->
                    (app.environment as ConsentStrings).createRequest().let { consent -> t.registerTokenForPushWithId(token, consent, null) }
                }
            } catch (e: Exception) {
                ErrorLogger.logError(e)
            }
        }
    }
}

/*
 * Turns each incoming push message into a local notification. onMessageReceived passes the title
 * and body from the message's notification part to sendNotification. sendNotification registers
 * the default channel on Android 8 and later and builds a notification that opens the app's
 * launcher activity on tap and broadcasts to DismissNotificationReceiver when dismissed. The
 * notification is posted only where it may be shown, and token refreshes are ignored.
 */
package hr.telleza.android.ui.adriatic.fcm

import android.Manifest
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import notifications.NotificationChannels

import rs.telleza.android.ae.adriatic.R

class FirebaseMessagingServiceAdriatic : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // Both values are null for a data-only message, and a notification with no title or text
        // is still posted.
        val title = message.notification?.title
        val body = message.notification?.body

        sendNotification(context = applicationContext, title = title, body = body)
    }

    override fun onNewToken(newToken: String) {
        // Not implemented
    }

    private fun sendNotification(
        context: Context,
        title: String?,
        body: String?
    ) {
        // Channels exist only from Android 8; registering an existing channel id again just
        // updates it, so this can run on every message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepareChannels()
            val channel = NotificationChannels.createDefaultChannel()
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            notificationManager?.createNotificationChannel(channel)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes every message reuse one PendingIntent
        // instead of creating a new one.
        val deleteIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(context, DismissNotificationReceiver::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

        // This is null when the package has no launcher activity, and the notification then does
        // nothing when tapped.
        val contentIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
            PendingIntent.getActivity(
                context,
                0,
                it,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
        }

        // On Android 8 and later the notification only appears if a channel with this id is
        // registered.
        val notificationBuilder = NotificationCompat.Builder(context, "default_channel_id")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(contentIntent)
            .setDeleteIntent(deleteIntent)
            .setAutoCancel(true)

        val notificationManager = NotificationManagerCompat.from(context)
        // Without this permission (asked for from Android 13) nothing is posted and no error is raised.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val notification = notificationBuilder.build()
            // The fixed id makes each new notification replace the previous one.
            notificationManager.notify(DismissNotificationReceiver.NOTIFICATION_ID, notification)
        }
    }
}

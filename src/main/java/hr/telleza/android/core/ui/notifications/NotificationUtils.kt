/*
 * Stores the push registration id, and builds and posts system notifications for pushes. The id is
 * saved in the app's PreferenceStorage and, once push registration is set up, also sent through a
 * ClientFactory client on an IO coroutine. showNotification reads bit flags to choose the
 * notification id and the content intent. It then fills a NotificationCompat builder with text,
 * icons, a group and an optional picture. On Android O and newer it also creates a channel before
 * posting. notificationIds is a counter shared with callers, who also draw pending-intent request
 * codes from it.
 */
package hr.telleza.android.core.ui.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.edit
import com.bumptech.glide.Glide
import app.auth.crypto.AppUtils
import hr.telleza.android.core.ui.CoreUiApplication
import hr.telleza.android.core.ui.auth.CoreUITokenAuthProtocolHandler
import hr.telleza.android.core.ui.deeplink.DeepLinkProxyActivity
import hr.telleza.android.core.ui.prelogin.StartActivity
import hr.telleza.android.kommons.storage.PreferenceStorage
import hr.telleza.services.ae.core.ui.android.ClientFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import push.PushMessage
import gd.Failure
import rs.telleza.android.ae.adriatic.R
import java.util.concurrent.atomic.AtomicInteger

object NotificationUtils {

    private const val KEY_PUSH_REG_ID = "fcmRegId"
    /**
     * Starts at 0 and is read from several threads; getAndIncrement hands every caller a distinct
     * value.
     */
    val notificationIds = AtomicInteger()

    /**
     * Returns null until setPushRegId has stored an id.
     */
    fun getPushRegId(context: CoreUiApplication): String? =
        (AppUtils.getCoreUiApplication(context).storage as PreferenceStorage).getString(KEY_PUSH_REG_ID, null)

    fun setPushRegId(
        context: Context,
        pushRegId: String?,
    ) {
        // A null id is ignored: nothing is stored and nothing is sent.
        pushRegId?.let {
            val app = AppUtils.getCoreUiApplication(context)
            (app.storage as PreferenceStorage).edit { putString(KEY_PUSH_REG_ID, it) }
            // The id is sent to the backend only once push registration is set up.
            if ((app.protocolAuth as CoreUITokenAuthProtocolHandler).pushRegistration != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    // Only a Failure result is acted on, by logging its exception; any other
                    // result is discarded.
                    val result = ClientFactory.create(app, it, this).invoke().await()
                    if (result is Failure) {
                        ErrorLogger.logError(result.exception)
                    }
                }
            }
        }
    }

    /** Takes a new notification id from [notificationIds]; otherwise id 0 is used. */
    const val NOTIFICATION_USE_PUSH_ID = 0b00001000

    /** Builds the content intent from the push data instead of using the passed one. */
    const val NOTIFICATION_USE_CUSTOM_PENDING_INTENT = 0b00010000

    fun showNotification(
        context: Context,
        push: PushMessage,
        notificationSuffix: String?,
        pendingIntent: PendingIntent? = null,
        flags: Int,
    ) {
        // Without this flag every notification uses id 0, so each one posted this way replaces the
        // previous one.
        val notificationId: Int = if (flags.and(NOTIFICATION_USE_PUSH_ID) != 0) {
            notificationIds.getAndIncrement()
        } else {
            0
        }
        // When this flag is set, the pendingIntent argument is ignored. Type "DEEP_LINK" opens
        // DeepLinkProxyActivity with deepLinkUrl as its data URI; any other type, or none, opens
        // StartActivity. The request code is the notification id.
        val pendingIntent = if (flags.and(NOTIFICATION_USE_CUSTOM_PENDING_INTENT) != 0) {
            push.data.let { data ->
                if (data["type"] == "DEEP_LINK") {
                    Intent(context, DeepLinkProxyActivity::class.java).apply {
                        this.data = Uri.parse(data["deepLinkUrl"])
                        // NEW_TASK together with CLEAR_TASK discards the app's existing task, so
                        // the target activity starts at the root of a fresh one.
                        this.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        )
                    }
                } else {
                    Intent(context, StartActivity::class.java).apply {
                        this.addFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK or
                                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                Intent.FLAG_ACTIVITY_CLEAR_TASK,
                        )
                    }
                }
            }.let { PendingIntent.getActivity(context, notificationId, it, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE) }
        } else {
            pendingIntent
        }

        // A missing title falls back to the app name, and a missing body to "-".
        val title = push.title ?: context.getString(R.string.app_name)
        val message = push.body ?: "-"
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The empty channel id is replaced on O and newer. With a null suffix, the group key
        // becomes "<package>.null".
        val builder = NotificationCompat.Builder(context, "")
            .setContentText(message)
            .setContentTitle(title)
            .setAutoCancel(true)
            .setDefaults(Notification.DEFAULT_SOUND or Notification.DEFAULT_LIGHTS)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher))
            .setGroup("${context.packageName}.$notificationSuffix")
            .setSmallIcon(R.drawable.ic_app_status_bar)
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent)
        }
        // The calling thread waits for the bitmap. If loading fails, the notification is posted
        // without the picture.
        push.imageUri?.let { imageUri ->
            // Loads the image synchronously and shows it as a big picture.
            val bitmap = try {
                Glide
                    .with(context)
                    .asBitmap()
                    .load(imageUri)
                    .submit()
                    .get()
            } catch (e: Exception) {
                // The picture is optional: the push is still shown, as text only.
                ErrorLogger.logError(e)
                null
            }
            // A loaded picture replaces the big-text style. bigLargeIcon(null) hides the large
            // icon while the notification is expanded.
            bitmap
                ?.let { resource: Bitmap ->
                    builder.setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(resource)
                            .bigLargeIcon(null as Bitmap?),
                    )
                    builder.setLargeIcon(
                        resource,
                    )
                }
        }
        // Creating a channel whose id already exists doesn't add a second one. The channel's id
        // and its visible name are the same string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = context.getString(R.string.common__lbl_notification_channel)
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT),
            )
            builder.setChannelId(channelId)
        }
        // Posting under an id that is already shown updates that notification instead of adding a
        // new one.
        notificationManager.notify(notificationId, builder.build())
    }
}

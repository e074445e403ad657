/*
 * Builds and posts one notification per call. On Android 8 and later it first makes sure the
 * channel exists, then points a tap at the app's launch intent and posts under a new id.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

/**
 * Shows the push messages NotificationService receives as system notifications; a tap opens the
 * app from its launcher activity.
 */
object NotificationUtils {
    private const val CHANNEL_ID = "vendor"
    /**
     * The id is pre-incremented before each notify, so ids start at 1 and no notification replaces
     * an earlier one while the process lives. The count restarts with the process.
     */
    private var notificationId = 0

    fun displayCustomNotification(context: Context, title: String, message: String) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_HIGH)
            )
        }
        val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launchIntent?.let {
            // FLAG_IMMUTABLE is required on Android 12 and later. With request code 0, every
            // notification shares one PendingIntent, which is updated in place.
            PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(++notificationId, notification)
    }
}

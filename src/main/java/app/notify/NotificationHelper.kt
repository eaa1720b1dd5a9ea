/*
 * Creates a high-importance notification channel and posts or cancels one notification under the
 * fixed id 20001, so each new post replaces the previous one. On Android 8 and later, a
 * notification shows only if its channel exists, so createDefaultChannel should run first, and the
 * caller's notification has to name the channel id "default1".
 */
package app.notify

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object NotificationHelper {

    fun createDefaultChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name: CharSequence = "Default1"
            val description = "Default notification channel1"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("default1", name, importance).apply {
                this.description = description
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Creating a channel whose id already exists is allowed and only updates its name and
            // description, so calling this again is harmless.
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun showNotification(context: Context, notification: Notification) {
        val notificationWrapper = NotificationManagerCompat.from(context)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later, without POST_NOTIFICATIONS the notification is skipped
            // silently.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }
        }

        // Side-channel notifications are queued by NotificationManagerCompat, which then cancels
        // the direct one
        notificationWrapper.notify(null, 20001, notification)
    }

    fun cancelDefaultNotification(context: Context) {
        NotificationManagerCompat.from(context).cancel(null, 20001)
    }
}

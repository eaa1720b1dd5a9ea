/*
 * Builds an ongoing notification whose tap opens MainActivity, but does not post it.
 */
package util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.main.MainActivity

/** The permanent notification Main posts: it stays until removed and a tap opens the app. */
object NotificationFactory {

    /**
     * On API 26 and later the channel must exist before the notification is posted, and setOngoing
     * keeps the user from swiping it away.
     */
    fun create(context: Context): Notification {
        val intent = Intent(context, MainActivity::class.java)
        // FLAG_IMMUTABLE is required from API 31; with the same request code and intent, each call
        // gets back the same pending intent.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // "default1" is the channel NotificationHelper.createDefaultChannel creates.
        return NotificationCompat.Builder(context, "default1")
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(context.getString(R.string.permanent_notification_title))
            .setContentText(context.getString(R.string.permanent_notification_text))
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
    }
}

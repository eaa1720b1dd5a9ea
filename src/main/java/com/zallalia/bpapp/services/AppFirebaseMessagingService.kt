/*
 * Turns each incoming Firebase Cloud Messaging message into a local notification. On Android 8 and
 * later it makes sure a high-importance channel exists. It then builds a notification titled with
 * the app name that shows the message's notification body, and posts it under a fixed id.
 */
package com.zallalia.bpapp.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.zallalia.bpapp.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AppFirebaseMessagingService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notificationManager =
                getSystemService(
                        Context.NOTIFICATION_SERVICE
                ) as NotificationManager
        val notifyChannelId = getString(R.string.notify_channel_id)

        // Runs on every message. Creating a channel whose id already exists does not add a second
        // channel, and the system keeps the user's importance setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(notifyChannelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationManager.createNotificationChannel(notificationChannel)

            notificationManager.getNotificationChannel(notifyChannelId)?.canBypassDnd()
        }

        val builder = NotificationCompat.Builder(this, notifyChannelId)
        builder.setAutoCancel(true)
        val colorPrimary = ContextCompat.getColor(this, R.color.colorPrimary)
        builder.setColor(colorPrimary)
        builder.setContentTitle(getString(R.string.app_name))
        // Data-only messages carry no notification payload, so the text falls back to an empty
        // string.
        builder.setContentText(if (remoteMessage.notification != null) remoteMessage.notification!!.body else "")
        builder.setDefaults(Notification.DEFAULT_ALL)
        builder.setWhen(System.currentTimeMillis())
        builder.setSmallIcon(R.mipmap.ic_launcher)

        val notification = builder.build()
        // Because the id is fixed, each new message replaces the previous notification rather than
        // stacking.
        notificationManager.notify(1000 /* ID of notification */, notification)
    }
}

/*
 * Handles the 5 PM alarm broadcast. It asks AlarmScheduler to schedule the 11 AM alarm, which
 * closes a loop with the 11 AM receiver, since that one schedules 5 PM. If the screen is off or
 * locked, it posts the same full-screen notification as the 11 AM receiver, opening
 * NotifyScreen11AM5PMActivity.
 */
package com.zallalia.bpapp.notify

import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import androidx.core.app.NotificationCompat
import com.zallalia.bpapp.R
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity
import app.notify.AlarmScheduler
import app.notify.NotificationHelper

class Alarm5PMReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AlarmScheduler.scheduleAlarm11AM(context)
        val powerManager = context.getSystemService(PowerManager::class.java)!!
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)!!
        if (!powerManager.isInteractive || (powerManager.isInteractive && keyguardManager.isKeyguardLocked)) {
            // Uses the same target activity and request code 0 as the 11 AM receiver, so both
            // resolve to matching PendingIntents.
            val pendingIntent = Intent(context, NotifyScreen11AM5PMActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
            // On Android 8 and later, the notification shows only if a channel with id "default1"
            // exists, and this class does not create one.
            val builder = NotificationCompat.Builder(context, "default1")
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCategory(NotificationCompat.CATEGORY_ALARM)
            builder.setFullScreenIntent(pendingIntent, true)
            NotificationHelper.cancelDefaultNotification(context)
            val notification = builder.build()
            NotificationHelper.showNotification(context, notification)
        }
    }
}

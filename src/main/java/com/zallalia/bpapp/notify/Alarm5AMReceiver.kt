/*
 * Handles the 5 AM alarm broadcast. It asks AlarmScheduler to schedule the 5 AM alarm again, so
 * this receiver re-arms itself. It then posts a full-screen alarm notification for
 * NotifyScreen5AMActivity, but only when the screen is off or locked.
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
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity
import app.notify.AlarmScheduler
import app.notify.NotificationHelper

class Alarm5AMReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        AlarmScheduler.scheduleAlarm5AM(context)
        val powerManager = context.getSystemService(PowerManager::class.java)!!
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)!!
        if (!powerManager.isInteractive || (powerManager.isInteractive && keyguardManager.isKeyguardLocked)) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a receiver
            // context, which has no task of its own.
            val pendingIntent = Intent(context, NotifyScreen5AMActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
             val builder = NotificationCompat.Builder(context, "default1")
            builder.setSmallIcon(R.drawable.ic_launcher_foreground)
            builder.setContentTitle(context.getString(R.string.app_name))
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            builder.setPriority(NotificationCompat.PRIORITY_HIGH)
            builder.setCategory(NotificationCompat.CATEGORY_ALARM)
            // With highPriority true, the system may launch the activity directly instead of only
            // showing a heads-up notification, which lets the screen appear over the lock screen.
            builder.setFullScreenIntent(pendingIntent, true)
            NotificationHelper.cancelDefaultNotification(context)
            val notification = builder.build()
            NotificationHelper.showNotification(context, notification)
        }
    }
}

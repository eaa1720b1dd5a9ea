/*
 * Handles the 11 AM alarm broadcast. It first asks AlarmScheduler to schedule the 5 PM alarm.
 * Then, only when the screen is off or the keyguard is locked, it posts a high-priority alarm
 * notification whose full-screen intent opens NotifyScreen11AM5PMActivity. When the device is
 * awake and unlocked, the scheduling still runs but nothing is shown.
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

class Alarm11AMReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Runs before the screen check so the next alarm is set even when no notification is
        // posted.
        AlarmScheduler.scheduleAlarm5PM(context)
        val powerManager = context.getSystemService(PowerManager::class.java)!!
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)!!
        // Reduces to "not interactive or keyguard locked". Screen off gives true, screen on and
        // locked gives true, and screen on and unlocked gives false.
        if (!powerManager.isInteractive || (powerManager.isInteractive && keyguardManager.isKeyguardLocked)) {
            val pendingIntent = Intent(context, NotifyScreen11AM5PMActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }.let { PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE) }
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

/*
 * Re-arms all three daily alarms after the device finishes booting, and ignores broadcasts with
 * any other action.
 */
package com.zallalia.bpapp.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.notify.AlarmScheduler

class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Compared as a raw string equal to Intent.ACTION_BOOT_COMPLETED.
        if (intent.action == "android.intent.action.BOOT_COMPLETED") {
            AlarmScheduler.scheduleAlarm5AM(context)
            AlarmScheduler.scheduleAlarm11AM(context)
            AlarmScheduler.scheduleAlarm5PM(context)
        }
    }
}

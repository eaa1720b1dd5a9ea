/*
 * Schedules three one-shot alarms, at 05:00, 11:00 and 17:00 local time, each broadcasting to its
 * own receiver. Each method builds a broadcast PendingIntent with its own request code, works out
 * the next occurrence of its hour from the current time, and hands it to AlarmManager as an exact
 * RTC_WAKEUP alarm that may fire while idle. The methods share no state and can be called in any
 * order; calling one again reschedules only that alarm.
 */
package app.notify

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.icu.util.Calendar
import android.os.Build
import com.zallalia.bpapp.notify.Alarm11AMReceiver
import com.zallalia.bpapp.notify.Alarm5AMReceiver
import com.zallalia.bpapp.notify.Alarm5PMReceiver

object AlarmScheduler {

    /**
     * Sets HOUR_OF_DAY to 17, so this fires at the next 17:00 local time. Request code 10001 keeps
     * its PendingIntent apart from the other two, and calling again replaces the pending alarm.
     */
    fun scheduleAlarm5PM(context: Context) {
        val intent = Intent(context, Alarm5PMReceiver::class.java)
        // FLAG_UPDATE_CURRENT reuses the PendingIntent that matches this intent and request code,
        // so a repeat call replaces the alarm instead of adding one; a mutability flag is required
        // when targeting Android 12 and later.
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            10001,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Read once, so the comparison below uses the same instant the calendar started from.
        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            // Only hour, minute and second are overwritten, so the millisecond field keeps its
            // current value: a call at 09:12:45.318 yields 17:00:00.318.
            timeInMillis = currentTimeMillis
            set(Calendar.HOUR_OF_DAY, 17)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)

            // "<=" also rolls an exact match to tomorrow. Example: at 18:30, 17:00 today is past,
            // so the alarm becomes 17:00 tomorrow.
            if (timeInMillis <= currentTimeMillis) {
                add(Calendar.HOUR_OF_DAY, 24)
            }
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // From Android 12, exact alarms need special access; if canScheduleExactAlarms() is false,
        // the method returns without scheduling anything and reports nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            // Below Android 12 there is no access check, and the alarm is set on every call.
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }

    /**
     * Fires at the next 05:00 local time, using request code 10000.
     */
    fun scheduleAlarm5AM(context: Context) {
        val intent = Intent(context, Alarm5AMReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            10000,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentTimeMillis
            set(Calendar.HOUR_OF_DAY, 5)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)

            // Example: a call at 04:59 keeps 05:00 today, while a call at 05:00:00 or later moves
            // the alarm to 05:00 tomorrow.
            if (timeInMillis <= currentTimeMillis) {
                add(Calendar.HOUR_OF_DAY, 24)
            }
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }

    /**
     * Sets HOUR_OF_DAY to 11, so this fires at the next 11:00 local time, using request code
     * 10002.
     */
    fun scheduleAlarm11AM(context: Context) {
        val intent = Intent(context, Alarm11AMReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            10002,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val currentTimeMillis = System.currentTimeMillis()
        val calendar = Calendar.getInstance().apply {
            timeInMillis = currentTimeMillis
            set(Calendar.HOUR_OF_DAY, 11)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)

            // Example: at 10:15 the target stays at 11:00 today; at 11:20 it becomes 11:00
            // tomorrow.
            if (timeInMillis <= currentTimeMillis) {
                add(Calendar.HOUR_OF_DAY, 24)
            }
        }

        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    pendingIntent
                )
            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                calendar.timeInMillis,
                pendingIntent
            )
        }
    }
}

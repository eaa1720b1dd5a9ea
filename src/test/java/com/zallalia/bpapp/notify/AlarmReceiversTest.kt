/*
 * Calls the reminder alarm receivers and the boot receiver directly, then reads through
 * Robolectric shadows which alarms are left scheduled and which notification is posted. armed maps
 * each alarm's target class to the hour of its trigger time in the default time zone. Because
 * associate keeps one entry per key, each receiver class appears once. Exact alarms and
 * notifications are allowed before every test.
 */
package com.zallalia.bpapp.notify

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.KeyguardManager
import android.app.NotificationManager
import android.content.Intent
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen11AM5PMActivity
import com.zallalia.bpapp.ui.lockscreen.NotifyScreen5AMActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class AlarmReceiversTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun allowAlarmsAndNotifications() {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** receiver class -> hour of day its next alarm is set for */
    private fun armed(): Map<String?, Int> = alarms.scheduledAlarms.associate {
        // The pending intent keeps the intent it was made from, whose component names the receiver
        // that will fire.
        shadowOf(it.operation).savedIntent.component?.className to
            Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(Calendar.HOUR_OF_DAY)
    }

    @Test
    fun lockedScreenReArmsAndPostsTheFullScreenReminder() {
        // With the keyguard locked, the receiver is expected to post a full-screen reminder.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        Alarm5AMReceiver().onReceive(app, Intent())
        // The 5 AM receiver sets only its own next alarm, at hour 5.
        assertEquals(mapOf(Alarm5AMReceiver::class.java.name to 5), armed())
        // Notification 20001 carries a full-screen intent aimed at the 5 AM reminder activity.
        val fullScreen = notifications.getNotification(20001).fullScreenIntent
        assertEquals(NotifyScreen5AMActivity::class.java.name, shadowOf(fullScreen).savedIntent.component?.className)

        // 11 AM re-arms its 5 PM partner and opens the shared screen
        Alarm11AMReceiver().onReceive(app, Intent())
        // Only the 5 PM entry is checked, since the earlier 5 AM alarm is still pending in the
        // same shadow.
        assertEquals(17, armed()[Alarm5PMReceiver::class.java.name])
        // The same id 20001 is reused, so this notification replaces the first one.
        val next = notifications.getNotification(20001).fullScreenIntent
        assertEquals(NotifyScreen11AM5PMActivity::class.java.name, shadowOf(next).savedIntent.component?.className)
    }

    @Test
    fun unlockedActiveScreenOnlyReArms() {
        Alarm5PMReceiver().onReceive(app, Intent())
        // The 5 PM receiver arms the 11 AM alarm next, at hour 11.
        assertEquals(mapOf(Alarm11AMReceiver::class.java.name to 11), armed())
        // With the keyguard left unlocked, no notification is posted.
        assertNull(notifications.getNotification(20001))
    }

    @Test
    fun bootReArmsAllThree() {
        // A boot broadcast arms all three receivers at once: hours 5, 11 and 17.
        BootReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(
            mapOf(Alarm5AMReceiver::class.java.name to 5, Alarm11AMReceiver::class.java.name to 11,
                Alarm5PMReceiver::class.java.name to 17),
            armed()
        )
    }
}

/*
 * Delivers a push message to the messaging service the way the platform would. The manifest is
 * queried for the service that handles the messaging action, and that service is built and started
 * with the message intent. The test then reads the notification it posts. The body comes from the
 * message, while the title and channel are set by the service.
 */
package com.zallalia.bpapp.services

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {

    @Test
    fun pushMessagePostsNotification1000WithItsBody() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The extras use the gcm.notification keys from which the Firebase messaging library reads
        // a notification payload.
        val message = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("gcm.notification.title", "Reminder")
            .putExtra("gcm.notification.body", "Measure your blood pressure")
        // the platform delivers the message to the service that the manifest declares for its action
        val service = context.packageManager.resolveService(message, 0)!!.serviceInfo
        assertEquals(AppFirebaseMessagingService::class.java.name, service.name)
        // startCommand with flags 0 and start id 1 hands the intent over as a real start would.
        Robolectric.buildService(Class.forName(service.name) as Class<out Service>, message).create().startCommand(0, 1)

        val manager = context.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(1000)
        assertEquals("Measure your blood pressure", notification.extras.getString(NotificationCompat.EXTRA_TEXT))
        // The expected title differs from the message's own title, so the service uses a title of
        // its own.
        assertEquals("Blood Pressure Tracker", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // The channel, like the id 1000, is fixed by the service rather than taken from the
        // message.
        assertEquals("bp_push_messages", notification.channelId)
    }
}

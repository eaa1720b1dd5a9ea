/*
 * Polls a condition between main-looper idles, up to 300 tries 10 ms apart (about three seconds),
 * and fails the test with an AssertionError if the condition never holds.
 */
package com.zallalia.bpapp

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Room and the screens answer on their own threads: runs the main looper until [condition] holds. */
fun idleUntil(condition: () -> Boolean) {
    repeat(300) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    throw AssertionError("condition not met")
}

/*
 * Records each object passed to reportCrash and, when the shield setting is on, logs the throwable
 * and sends a CrashShield report; nothing happens while enabled is false.
 */
package app.crash

import core.CrashSettings
import crashlog.CrashLogger
import crashlog.CrashReport
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {

    /**
     * Weak keys let entries drop out once their object is garbage-collected.
     */
    private val trackedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())
    var enabled = false

    fun reportCrash(throwable: Throwable?, trackedObject: Any) {
        if (!enabled) return

        trackedObjects.add(trackedObject)
        if (CrashSettings.isShieldEnabled()) {
            CrashLogger.logThrowable(throwable)
            CrashReport(throwable, CrashReport.Type.CrashShield).send()
        }
    }

    fun isTracked(obj: Any): Boolean {
        return trackedObjects.contains(obj)
    }
}

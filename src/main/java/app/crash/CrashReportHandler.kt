/*
 * Acts as an uncaught-exception handler. It walks the thrown exception's cause chain looking for
 * any stack frame that e_2.f accepts, and on a match passes the exception to d5.b_2.i and to a new
 * CrashReport c_2. It then always forwards the exception to the handler given at construction. The
 * companion's sendCrashReports reads report files into c_2 objects, keeps those whose c() is true
 * and sorts them. It then hands e_2.i up to five of them under "crash_reports", together with the
 * full sorted list.
 */
package app.crash

import java.io.File
import java.util.ArrayList
import org.json.JSONArray
import com.facebook.internal.e_2
import com.facebook.internal.f0_2
import d5.c_2
import app.util.AppUtils

class CrashReportHandler(val defaultExceptionHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Scan the cause chain; a throwable that is its own cause ends the scan.
        var isCrashes = false
        var cause: Throwable? = e
        var crashQueue: Throwable? = null
        // The labelled break lets a match inside the frame loop end both loops at once, so the
        // scan stops at the first accepted frame.
        outer@ while (cause != null && cause !== crashQueue) {
            for (element: StackTraceElement in cause.stackTrace) {
                if (e_2.f(element)) {
                    isCrashes = true
                    break@outer
                }
            }
            // crashQueue remembers the throwable just scanned, so the identity check above can see
            // when the next cause is that same object.
            crashQueue = cause
            cause = cause.cause
        }
        if (isCrashes) {
            d5.b_2.i(e)
            c_2(e, c_2.b_2.CrashReport).d()
        }
        // Forwarding runs whether or not a frame matched, so the given handler sees every
        // exception.
        if (defaultExceptionHandler != null) {
            defaultExceptionHandler.uncaughtException(t, e)
        }
    }

    companion object {
        @JvmField
        val className: String? =
            CrashReportHandler::class.java.getCanonicalName()

        @JvmField
        var instance: CrashReportHandler? = null

        fun sendCrashReports() {
            if (f0_2.D()) {
                return
            }
            // A null directory or a null listFiles result both become an empty array, so the
            // method then calls e_2.i with an empty JSONArray.
            val reportFiles: Array<File> = e_2.d()?.listFiles(d5.f_2.a)
                ?: arrayOf()
            val validReports: ArrayList<c_2> = ArrayList(reportFiles.size)
            for (file: File in reportFiles) {
                validReports.add(c_2.a_2.a(file))
            }
            val sentReports = validReports
                .filter { it.c() }
                .sortedWith(f5.b_2.t)

            var reportsToSend = JSONArray()
            // until(0, min(n, 5)) covers 0 to min-1; with 8 kept reports, indices 0 to 4 are sent
            // in sorted order.
            for (i in AppUtils.until(0, Math.min(sentReports.size, 5))) {
                reportsToSend.put(sentReports[i])
            }
            e_2.i("crash_reports", reportsToSend, f5.a_2(sentReports))
        }
    }
}

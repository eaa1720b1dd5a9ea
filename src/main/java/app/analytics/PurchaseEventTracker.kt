/*
 * Decides whether events are tracked. The answer is true only when g5.a_2.b returns false for both
 * checked classes, m_2.h(m_2.a()) and f0_2.D() are both false, and d_2.b is true. On first use,
 * d_2.b is filled from whether d_2.a.a(m_2.a()) is non-null.
 */
package app.analytics

import com.facebook.internal.f0_2
import o4.m_2
import app.analytics3.d_2

object PurchaseEventTracker {

    val purchaseEvents = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun isEventTrackingEnabled(): Boolean {
        if (g5.a_2.b(PurchaseEventTracker::class.java)) {
            return false
        }
        return try {
            if (!m_2.h(m_2.a()) && !f0_2.D()) {
                var enabled = false
                if (!g5.a_2.b(d_2::class.java)) {
                    try {
                        // The lookup result is cached after the first call.
                        if (d_2.b == null) {
                            d_2.b = d_2.a.a(m_2.a()) != null
                        }
                        enabled = d_2.b ?: false
                    } catch (t: Throwable) {
                        g5.a_2.a(t, d_2::class.java)
                        enabled = false
                    }
                }
                enabled
            } else false
        } catch (t: Throwable) {
            // Any Throwable, here or in the inner lookup, is passed to g5.a_2.a with the class it
            // came from and yields false.
            g5.a_2.a(t, PurchaseEventTracker::class.java)
            false
        }
    }

}

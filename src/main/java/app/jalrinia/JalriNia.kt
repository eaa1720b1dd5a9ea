/*
 * Implements sj0 by forwarding its callback to zzo.zze. A companion holds a shared instance, a
 * flag and several r_2 values named after their own labels. saveCredentials stores three
 * credential values in private shared preferences obtained through m_2.a(). It then calls m_2.k
 * with APP_EVENTS, but only when all three values are present.
 */
package app.jalrinia

import android.content.Context
import android.content.res.Configuration
import com.google.android.gms.ads.internal.overlay.zzo
import o4.m_2
import o4.t_2
import o7.sj0
import heap.r_2

class JalriNia() : sj0 {

    /**
     * Ignores both arguments and delegates to the no-argument constructor.
     */
    constructor(flag: Boolean, configuration: Configuration) : this()

    /**
     * A null argument, or one that is not a zzo, makes the cast below throw.
     */
    override fun zza_6(activity: Any?) {
        (activity as zzo).zze()
    }

    companion object {

        @JvmField
        var enabled = false

        @JvmField
        val instance = JalriNia()

        @JvmField
        val EMPTY = r_2("EMPTY")
        @JvmField
        val OFFER_SUCCESS = r_2("OFFER_SUCCESS")
        @JvmField
        val OFFER_FAILED = r_2("OFFER_FAILED")
        @JvmField
        val POLL_FAILED = r_2("POLL_FAILED")
        @JvmField
        val ENQUEUE_FAILED = r_2("ENQUEUE_FAILED")
        @JvmField
        val ON_CLOSE_HANDLER_INVOKED = r_2("ON_CLOSE_HANDLER_INVOKED")

        @JvmStatic
        fun saveCredentials(credentials: Map<String, Any>) {
            val sharedPref = m_2.a()
                    .getSharedPreferences("com.facebook.sdk.JalriNiaSavedCredentials", Context.MODE_PRIVATE)
                    ?: return
            val datasetId = credentials["dataset_id"]
            val endpoint = credentials["endpoint"]
            val accessKey = credentials["access_key"]
            // Any missing key leaves the stored values untouched and skips the m_2.k call.
            if (datasetId == null || endpoint == null || accessKey == null) {
                return
            }
            with (sharedPref.edit()) {
                putString("dataset_id", datasetId.toString())
                putString("endpoint", endpoint.toString())
                putString("access_key", accessKey.toString())
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously.
                apply()
            }
            m_2.k(t_2.APP_EVENTS)
        }
    }
}

/*
 * ResponseDispatcher implements seven interfaces over one untyped target, and each method casts
 * target to the type it needs. A method whose cast does not fit the stored target throws
 * ClassCastException. The constructors set type to 1 for a Handler wrapped in w6_2, 7 for b32, 9
 * for jd2 and 8 from fromBytes, while the generic constructor takes any value. zza_6 branches on
 * that code. With an Array<bj2> target, the methods a, b, zzb, zzc and zzp combine the loaders:
 * positions are minima that skip Long.MIN_VALUE, and b reports progress if any pass moved any
 * loader.
 */
package app.viewmodel

import android.content.Context
import android.os.Handler
import android.os.RemoteException
import com.google.android.gms.ads.internal.client.zzdg
import com.google.android.gms.ads.internal.client.zze
import com.google.android.gms.ads.internal.client.zzs
import com.google.android.gms.internal.ads.zzalt
import com.google.android.gms.internal.ads.zzdev
import com.google.android.gms.internal.ads.zzfan
import org.json.JSONObject
import java.security.NoSuchAlgorithmException
import java.security.Provider
import javax.crypto.NoSuchPaddingException
import kotlin.math.min
import o7.a01
import o7.a32
import o7.b32
import o7.bj0
import o7.bj2
import o7.d7_2
import o7.g30
import o7.i7_2
import o7.jd2
import o7.kd2
import o7.l32
import o7.oc1
import o7.t20
import o7.v51
import o7.v70
import o7.vh0
import o7.w41
import o7.w6_2
import o7.we1
import o7.wl0
import o7.x6_2
import o7.z22
import o7.zz

class ResponseDispatcher : v70, bj0, wl0, oc1, z22, v51, bj2 {
    val target: Any?

    val type: Int

    constructor(handler: Handler) {
        type = 1
        // postError and postResponse need a w6_2 target such as this one.
        target = w6_2(handler)
    }

    constructor(target: Any?, value: Int) {
        type = value
        this.target = target
    }

    constructor(target: b32) {
        type = 7
        this.target = target
    }

    constructor(target: jd2) {
        type = 9
        this.target = target
    }

    override fun a(positionUs: Long) {
        // Forwards the same position to every loader in array order.
        for (loader in target as Array<bj2>) {
            loader.a(positionUs)
        }
    }

    override fun b(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        // Each pass recomputes the lowest pending position, since advancing loaders can change it.
        // The loop repeats until a whole pass makes no progress.
        do {
            val nextLoadPosition = zzc()
            // Long.MIN_VALUE means no loader has a pending position, including an empty array, so
            // whatever earlier passes achieved is returned.
            if (nextLoadPosition == Long.MIN_VALUE) {
                return madeProgress
            }
            madeProgressThisIteration = false
            for (loader in target as Array<bj2>) {
                // Example: loaders at 100, 200 and 120 with positionUs 150 give nextLoadPosition
                // 100. The first loader is advanced as it matches, the third because 120 ≤ 150,
                // and the 200 one waits.
                val loaderNextLoadPosition = loader.zzc()
                // Advance loaders at the overall position and any that have fallen behind
                if (loaderNextLoadPosition == nextLoadPosition ||
                    (loaderNextLoadPosition != Long.MIN_VALUE && loaderNextLoadPosition <= positionUs)
                ) {
                    // Kotlin's Boolean or does not short-circuit, so b still runs on every
                    // selected loader after one has made progress.
                    madeProgressThisIteration = madeProgressThisIteration or loader.b(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    @Throws(zzdev::class)
    override fun g(value: Boolean, context: Context, callback: vh0) {
        // target must be an a01 whose b is a we1, and b(value) runs before w0 is called on its a.
        val holder = target as a01
        try {
            (holder.b as we1).b(value)
            val wrapper = holder.b as we1
            try {
                wrapper.a.w0(m7.b_2(context))
                return
            } catch (e: Throwable) {
                // Any Throwable from w0 is wrapped in zzfan, and the outer catch rethrows it as
                // zzdev carrying the original cause, matching the declared @Throws.
                throw zzfan(e)
            }
        } catch (e: zzfan) {
            throw zzdev(e.cause)
        }
    }

    /**
     * Follows the same path as postResponse, but the error is wrapped in an i7_2, zzq is not
     * called and no Runnable is passed.
     */
    fun postError(request: d7_2<*>, error: zzalt) {
        request.zzm("post-error")
        val response = i7_2<Any>(error)
        (target as w6_2).t.post(x6_2(request, response, null))
    }

    /**
     * Calls zzq and tags the request before posting, then sends the response and the optional
     * runnable together inside one x6_2.
     */
    fun postResponse(request: d7_2<*>, response: i7_2<*>, runnable: Runnable?) {
        request.zzq()
        request.zzm("post-response")
        (target as w6_2).t.post(x6_2(request, response, runnable))
    }

    /**
     * Type 3 delivers the zzs target to a listener held weakly by the w41 argument, and type 5
     * hands the zze target to the argument's zzf.
     */
    override fun zza_6(`object`: Any?) {
        if (type != 3) {
            if (type != 5) {
                `object` as kd2
            } else {
                (`object` as zz).zzf(target as zze)
            }
        } else {

            val payload = target as zzs
            val weakReference = (`object` as w41).v
            val listener = weakReference.get()
            // A cleared weak reference yields null, and then nothing is delivered.
            if (listener != null) {
                try {
                    (listener as zzdg).zze(payload)
                } catch (e: RemoteException) {
                    // RemoteException and NullPointerException from the listener are logged
                    // through t20 and not rethrown.
                    t20.zzl("#007 Could not call remote method.", e)
                } catch (e: NullPointerException) {
                    t20.zzk(
                        "NullPointerException occurs when invoking a method from a delegating listener.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Applies the same minimum rule as zzc to each loader's zzb.
     */
    override fun zzb(): Long {
        var j: Long = Long.MAX_VALUE
        for (loader in target as Array<bj2>) {
            val zzb = loader.zzb()
            if (zzb != Long.MIN_VALUE) {
                j = min(j, zzb)
            }
        }
        // A j still at Long.MAX_VALUE becomes Long.MIN_VALUE, which also happens if a loader
        // itself reports Long.MAX_VALUE.
        return if (j == Long.MAX_VALUE) Long.MIN_VALUE else j
    }

    /**
     * Example: loaders at 300, Long.MIN_VALUE and 120 give 120. If every loader gives
     * Long.MIN_VALUE, or the array is empty, the result is Long.MIN_VALUE.
     */
    override fun zzc(): Long {
        var j: Long = Long.MAX_VALUE
        for (loader in target as Array<bj2>) {
            val zzc = loader.zzc()
            if (zzc != Long.MIN_VALUE) {
                j = min(j, zzc)
            }
        }
        return if (j == Long.MAX_VALUE) Long.MIN_VALUE else j
    }

    override fun zzp(): Boolean {
        for (loader in target as Array<bj2>) {
            // Returns at the first loader whose zzp is true, so the later loaders are not queried.
            if (loader.zzp()) {
                return true
            }
        }
        return false
    }

    companion object {
        @JvmStatic
        fun fromBytes(bytes: ByteArray): ResponseDispatcher {
            // Stores whatever l32.a returns for the bytes, with type 8.
            return ResponseDispatcher(l32.a(bytes), 8)
        }
    }

    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun zza(algorithm: String): Any? {
        @Suppress("UNCHECKED_CAST")
        for (provider in a32.b("GmsCore_OpenSSL", "AndroidOpenSSL") as ArrayList<Provider>) {
            try {
                return (target as b32).d(algorithm, provider)
            } catch (e: Exception) {
                // Ignore
            }
        }
        return (target as b32).d(algorithm, null as Provider?)
    }

    override fun zza(enabled: Boolean) {
        (target as g30).d()
    }

    val size: Int
        get() = (target as l32).a.size

    val mediaType: Int
        get() {
            // A missing or unparseable media_type gives -1. Example: 0 maps to 2 and 1 stays 1,
            // while -1, 2 or any other value maps to 3.
            val mediaType = (target as JSONObject).optInt("media_type", -1)
            if (mediaType == 0) return 2
            return if (mediaType != 1) 3 else 1
        }
}

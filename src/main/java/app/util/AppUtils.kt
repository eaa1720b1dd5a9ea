/*
 * Collects unrelated helpers in one type. The instance methods implement the interfaces in the
 * class header: destroying a u60, logging a failed settings fetch, creating a Mac, returning a jn1
 * iterator and ignoring a throwable. The companion holds static helpers for Material corner
 * treatments and elevation, and for resuming and cancelling kotlinx.coroutines continuations and
 * jobs. It also builds half-open ranges, checks arguments and looks up a fixed value per encoding
 * code. The file-level suppression is what lets this code reach internal kotlinx.coroutines
 * members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.core.view.ViewCompat
import com.zallalia.bpapp.data.local.AppDatabase
import com.google.android.material.shape.CornerTreatment
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import d8.g_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.DisposeOnCancel
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import mc.p1_2
import o7.b32
import o7.cf2
import o7.jn1
import o7.me0
import o7.mn1
import o7.qs1
import o7.u60
import o7.ul0
import u7.ub_2
import z7.t0_2
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.util.concurrent.CancellationException
import javax.crypto.Mac
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class AppUtils() : qs1, b32, mn1, cf2, d8.a_2, t0_2 {

    /**
     * Both secondary constructors ignore their argument, so every instance behaves alike.
     */
    constructor(value: Any?) : this()

    constructor(value: Int) : this()

    /**
     * Any argument that is not a u60 makes the cast throw.
     */
    override fun a(o: Any?) {
        (o as u60).destroy()
    }

    /**
     * Logs only when task.o() is false, attaching task.j(); the result is always null.
     */
    override fun b(task: g_2): Any? {
        if (!task.o()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.j())
        }
        return null
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun d(algorithm: String?, provider: Provider?): Any? {
        return if (provider == null) {
            Mac.getInstance(algorithm)
        } else {
            Mac.getInstance(algorithm, provider)
        }
    }

    override fun zza_8(): Any? {
        return ub_2.u.zza().zzb()
    }

    override fun e(me: me0, sequence: CharSequence): Iterator<*> {
        return jn1(me, sequence)
    }

    // Failures are ignored.
    override fun q(e: Throwable?) {}

    companion object {
        @JvmField
        val DEFAULT_VALUE = ul0(3)

        /**
         * INSTANCE and SECOND_INSTANCE are distinct objects with identical behavior.
         */
        @JvmField
        val INSTANCE = AppUtils()

        @JvmField
        val SECOND_INSTANCE = AppUtils()

        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        // Mode 1 is cancellable, mode 2 is cancellable and reusable.
        @JvmStatic
        fun <T> getOrCreateCancellableContinuation(delegate: Continuation<T>): CancellableContinuationImpl<T> {
            if (delegate !is DispatchedContinuation<*>) {
                return CancellableContinuationImpl(delegate, 1)
            }
            // A claimed continuation that cannot reset its state is dropped, and a fresh one is
            // built in mode 2 instead.
            var continuation = (delegate as DispatchedContinuation<T>).claimReusableCancellableContinuation()
            if (continuation == null || !continuation.resetStateReusable()) {
                continuation = null
            }
            return continuation ?: CancellableContinuationImpl(delegate, 2)
        }

        @JvmStatic
        fun getDatabase(context: Context): AppDatabase {
            // The app's one builder, with the starting notes.
            return AppDatabase.getDatabase(context)
        }

        @JvmStatic
        fun <T> resume(task: DispatchedTask<T>, delegate: Continuation<T>, undispatched: Boolean) {
            // takeState consumes the task's state, so the result is read exactly once per call.
            val state = task.takeState()
            val exception = task.getExceptionalResult(state)
            val result: Result<T> = if (exception != null) {
                Result.failure(exception)
            } else {
                Result.success(task.getSuccessfulResult(state))
            }
            if (undispatched) {
                // Resume in place, with the continuation's thread context installed.
                val dispatched = delegate as DispatchedContinuation<T>
                val continuation = dispatched.continuation
                val countOrElement = dispatched.countOrElement
                val context = continuation.context
                val oldValue = updateThreadContext(context, countOrElement)
                // NO_THREAD_ELEMENTS means nothing was installed, so there is no undispatched
                // completion to track.
                val undispatchedCompletion = if (oldValue !== NO_THREAD_ELEMENTS) {
                    continuation.updateUndispatchedCompletion(context, oldValue)
                } else {
                    null
                }
                // The finally block restores the thread context even when resumeWith throws.
                try {
                    dispatched.continuation.resumeWith(result)
                } finally {
                    // The context is restored only when no completion was tracked, or when
                    // clearThreadContext reports that restoring is due.
                    if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                        restoreThreadContext(context, oldValue)
                    }
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        @JvmStatic
        fun setElevation(view: View, elevation: Float) {
            val background: Drawable? = view.background
            if (background is MaterialShapeDrawable) {
                background.elevation = elevation
            }
        }

        @JvmStatic
        fun updateParentAbsoluteElevation(view: View) {
            val background: Drawable? = view.background
            if (background is MaterialShapeDrawable) {
                setParentAbsoluteElevation(view, background)
            }
        }

        // Sums the elevations of all parent views.
        @JvmStatic
        fun setParentAbsoluteElevation(view: View, drawable: MaterialShapeDrawable) {
            // Nothing is computed when the overlay is disabled. The walk stops at the first parent
            // that is not a View, and the view's own elevation is not counted; parents at 2f and
            // 4f give 6f.
            if (drawable.isElevationOverlayEnabled) {
                var parent: ViewParent? = view.parent
                var absoluteElevation = 0.0f
                while (parent is View) {
                    absoluteElevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                drawable.parentAbsoluteElevation = absoluteElevation
            }
        }

        @JvmStatic
        fun until(start: Int, end: Int): IntRange {
            if (end <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(start, end - 1)
        }

        @JvmStatic
        fun newJob(): CompletableJob {
            return p1_2(null)
        }

        /**
         * This is a no-op when the context holds no Job.
         */
        @JvmStatic
        fun cancel(context: CoroutineContext, cause: CancellationException?) {
            val job = context[Job]
            if (job != null) {
                job.cancel(cause)
            }
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun disposeOnCancellation(continuation: CancellableContinuation<*>, handle: DisposableHandle) {
            val handler = DisposeOnCancel(handle)
            (continuation as CancellableContinuationImpl<*>).invokeOnCancellation(handler)
        }

        @JvmStatic
        fun ensureJobActive(job: Job) {
            if (!job.isActive) {
                throw job.getCancellationException()
            }
        }

        @JvmStatic
        fun ensureActive(context: CoroutineContext) {
            val job = context[Job]
            if (job != null) {
                ensureJobActive(job)
            }
        }

        @JvmStatic
        fun isCancellableMode(mode: Int): Boolean {
            return mode == 1 || mode == 2
        }

        @JvmStatic
        fun getDefaultBitrate(encoding: Int): Int {
            return when (encoding) {
                5 -> 80000
                6, 18 -> 768000
                7 -> 192000
                8 -> 2250000
                9 -> 40000
                10 -> 100000
                11 -> 16000
                12 -> 7000
                14 -> 3062500
                15 -> 8000
                16 -> 256000
                17 -> 336000
                20 -> 63750
                else -> throw IllegalArgumentException()
            }
        }
    }
}

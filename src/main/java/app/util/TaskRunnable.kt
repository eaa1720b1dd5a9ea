/*
 * Runs one of four actions on a target object, chosen by kind. Kind 0 recreates an activity, 1
 * resets flags on a state object under its locks, 2 focuses a dialog's note field and shows the
 * soft keyboard, and any other kind sets up Firebase Messaging notification delegation. Each
 * branch casts target without a check, so the caller must pair each kind with the matching target
 * type or run throws ClassCastException. On older platforms kind 0 first tries relaunchLegacy,
 * which returns false on failure so that run can fall back to a plain recreate.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.inputmethod.InputMethodManager
import com.zallalia.bpapp.databinding.NoteBinding
import app.ui.dialog.FeedbackDialog
import com.google.firebase.messaging.FirebaseMessaging
import app.util.c_2
import app.util.d_2
import app.util.f_2
import java.util.Arrays
import app.initializers.s_2

class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as Activity
                // A finishing activity is left alone, so a late run does nothing.
                if (!activity.isFinishing) {
                    var handled = false
                    // From API 28 the platform recreate is used directly, while older versions try
                    // the reflective relaunch first.
                    if (Build.VERSION.SDK_INT >= 28) {
                        activity.recreate()
                        handled = true
                    } else {
                        handled = relaunchLegacy(activity)
                    }
                    if (!handled) {
                        // Falling back to standard recreate if reflection fails
                        activity.recreate()
                    }
                }
            }
            1 -> {
                val state = target as s_2
                // Both updates happen while the state's lock is held, with h's lock nested inside
                // it, so the locks are always taken state first, then h.
                synchronized(state) {
                    state.f = false
                    val loops = state.h
                    synchronized(loops) {
                        // Every entry of b is cleared to false before d is set to true, all under
                        // h's lock.
                        Arrays.fill(loops.b, false)
                        loops.d = true
                    }
                }
            }
            2 -> {
                val dialog = target as FeedbackDialog
                val REQUEST_CODE = FeedbackDialog.DEFAULT_REQUEST_CODE
                val binding = dialog.binding as NoteBinding
                binding.noteEditText.apply {
                    // Focus is requested first because showSoftInput acts on the view that has
                    // focus.
                    requestFocus()
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            else -> {
                val firebaseMessaging = target as FirebaseMessaging
                val context = firebaseMessaging.d
                val prefs = (context.applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
                // When the stored flag is already true, the whole setup is skipped.
                if (!prefs.getBoolean("proxy_notification_initialized", false)) {
                    // Delegation defaults to true; only a manifest meta-data entry under this key
                    // can change it, and a missing package manager, missing application info or
                    // unknown package name also gives true.
                    val shouldDelegate = try {
                        val pm = context.applicationContext.packageManager
                        if (pm != null) {
                            val ai = pm.getApplicationInfo(context.applicationContext.packageName, PackageManager.GET_META_DATA)
                            if (ai != null) {
                                if (ai.metaData != null && ai.metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                    ai.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                                } else {
                                    true
                                }
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        true
                    }
                    // Below API 29, d8.j.e is called with null; from API 29 on, the computed flag
                    // is passed along with the context.
                    if (Build.VERSION.SDK_INT < 29) {
                        d8.j.e(null)
                    } else {
                        va.z_2.a(context, shouldDelegate, d8.h_2())
                    }
                }
            }
        }
    }

    // Relaunches the activity through the reflected thread and token; false when that is not possible
    private fun relaunchLegacy(activity: Activity): Boolean {
        // Returns false before any side effect when the needed reflected members are missing, so
        // that run falls back to recreate.
        if ((f_2.a() && f_2.f == null) || (f_2.e == null && f_2.d == null)) return false
        return try {
            // A null token or thread also ends in false, still before the callback is registered.
            val token = f_2.c.get(activity) ?: return false
            val thread = f_2.b.get(activity) ?: return false
            val application = activity.application
            val callback = f_2.a_2(activity)
            // The callback is registered before the relaunch is requested, so it is already in
            // place for the lifecycle calls that follow.
            application.registerActivityLifecycleCallbacks(callback)

            val mainHandler = f_2.g
            // Posted to the main handler ahead of the relaunch call, so it runs on a later turn of
            // the main loop rather than inline.
            mainHandler.post(c_2(callback, token))
            try {
                if (f_2.a()) {
                    // The thread object is the receiver and the token is the first argument; the
                    // remaining arguments are fixed as null, 0 or false.
                    f_2.f.invoke(
                        thread,
                        token,
                        null,
                        null,
                        0,
                        false,
                        null,
                        null,
                        false,
                        false
                    )
                } else {
                    activity.recreate()
                }
            } catch (e: Throwable) {
                // On failure the same d_2 task is still posted before rethrowing, and the outer
                // catch then turns the rethrow into false, so run calls recreate.
                f_2.g.post(d_2(application, callback))
                throw e
            }
            // On success d_2 is posted after the c_2 task, so the main handler runs them in that
            // order.
            mainHandler.post(d_2(application, callback))
            true
        } catch (e: Throwable) {
            false
        }
    }
}

/*
 * Wraps Java reflection so that lookups and calls return null instead of throwing. Each of the
 * four reflection helpers returns null at once when a_2.b(ReflectionHelper::class.java) is true.
 * Expected lookup or invocation exceptions become null, and any other Throwable is passed to a_2.a
 * before null is returned. The companion also exposes two separate shared instances and
 * enumNumber, and the class body supplies small overrides for its three interfaces.
 */
package ads.util

import com.google.android.gms.ads.VideoController
import db.q_2
import app.crash2.a_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import o7.sj0
import u7.eb_2
import z7.t0_2
import z7.w0_2

class ReflectionHelper: q_2, sj0, t0_2 {
    companion object {
        @JvmField
        val INSTANCE = ReflectionHelper()
        @JvmField
        val ALTERNATE_INSTANCE = ReflectionHelper()

        @JvmStatic
        fun loadClass(name: String): Class<*>? {
            if (a_2.b(ReflectionHelper::class.java)) return null
            try {
                return Class.forName(name)
            } catch (e: ClassNotFoundException) {
                return null
            } catch (t: Throwable) {
                a_2.a(t, ReflectionHelper::class.java)
                return null
            }
        }

        @JvmStatic
        fun findDeclaredMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
            if (a_2.b(ReflectionHelper::class.java)) return null
            try {
                try {
                    return clazz.getDeclaredMethod(name, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    return null
                }
            } catch (t: Throwable) {
                a_2.a(t, ReflectionHelper::class.java)
                return null
            }
        }

        @JvmStatic
        fun findPublicMethod(clazz: Class<*>, name: String, vararg parameterTypes: Class<*>): Method? {
            if (a_2.b(ReflectionHelper::class.java)) return null
            try {
                try {
                    return clazz.getMethod(name, *parameterTypes)
                } catch (e: NoSuchMethodException) {
                    return null
                }
            } catch (t: Throwable) {
                a_2.a(t, ReflectionHelper::class.java)
                return null
            }
        }

        @JvmStatic
        fun invokeMethod(clazz: Class<*>, method: Method, target: Any?, vararg args: Any?): Any? {
            if (a_2.b(ReflectionHelper::class.java)) return null
            try {
                // clazz.cast throws ClassCastException when target is not an instance of clazz,
                // and that lands in the outer catch and yields null. A null target passes through
                // unchanged, as static methods need.
                val instance: Any? = if (target != null) clazz.cast(target) else target
                try {
                    return method.invoke(instance, *args)
                } catch (e: IllegalAccessException) {
                } catch (e: InvocationTargetException) {
                }

                // This is reached when invoke throws IllegalAccessException or
                // InvocationTargetException, so the result is the same as that of a method that
                // returns null.
                return null
            } catch (t: Throwable) {
                a_2.a(t, ReflectionHelper::class.java)
                return null
            }
        }

        /**
         * Returns the number of an enum value; 1 stands for the unknown value.
         */
        @JvmStatic
        fun enumNumber(i: Int): Int {
            // Any other value maps to i - 2, so 2 gives 0 and 5 gives 3, while values below 1 give
            // negative numbers, such as 0 giving -2.
            when (i) {
                1 -> throw IllegalArgumentException("Can't get the number of an unknown enum value.")
                else -> return i - 2
            }
        }
    }

    override fun zza_8(): Any? {
        // Reads w0_2.b before the flag value is fetched.
        w0_2.b
        return eb_2.u.zza().zzc()
    }

    override fun a() = mutableMapOf<Any?, Any?>()

    /**
     * The cast throws ClassCastException for any other argument type.
     */
    override fun zza_6(callbacks: Any?) = (callbacks as VideoController.VideoLifecycleCallbacks).onVideoPlay()
}

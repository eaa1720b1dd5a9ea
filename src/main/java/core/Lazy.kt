/*
 * Holds a value that initializer.c() computes at most once, using double-checked locking. A
 * volatile read of storedValue against the marker f3.a_2.u serves the fast path, and the
 * synchronized recheck lets only one thread run the initializer, which is then dropped.
 */
package core

import dc.a_2
import java.io.Serializable

class Lazy<out T>(initializer: a_2<T>) : Serializable {
    private var initializer: a_2<out T>? = initializer
    @Volatile private var storedValue: Any? = f3.a_2.u
    private val lock = this

    val value: T get() {
        val _v1 = storedValue
        if (_v1 !== f3.a_2.u) {
            @Suppress("UNCHECKED_CAST")
            return _v1 as T
        }

        return synchronized(lock) {
            val _v2 = storedValue
            if (_v2 !== f3.a_2.u) {
                @Suppress("UNCHECKED_CAST") (_v2 as T)
            } else {
                val typedValue = initializer!!.c()
                storedValue = typedValue
                initializer = null
                typedValue
            }
        }
    }

    override fun toString(): String =
        if (storedValue !== f3.a_2.u) value.toString() else "Lazy value not initialized yet."

    /**
     * Serializing stores an InitializedValue, which forces the value to be computed first.
     */
    private fun writeReplace(): Any = InitializedValue(value)
}

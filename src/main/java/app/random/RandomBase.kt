/*
 * Defines a source of random ints whose companion delegates to a platform-chosen default and
 * deserializes back to that same companion.
 */
package app.random

import platform.PlatformRandom
import java.io.Serializable

abstract class RandomBase {

    abstract fun nextBits(): Int

    companion object DefaultRandom : RandomBase(), Serializable {
        val IMPLEMENTATION: RandomBase = PlatformRandom.instance.defaultRandom()

        override fun nextBits(): Int = IMPLEMENTATION.nextBits()

        // Serialized as a stand-in that resolves back to this shared instance
        private fun writeReplace(): Any = SerializedDefault

        object SerializedDefault : Serializable {
            private const val serialVersionUID = 0L

            /**
             * Returning the companion means deserialization never yields a second DefaultRandom.
             */
            private fun readResolve(): Any = DefaultRandom
        }
    }
}

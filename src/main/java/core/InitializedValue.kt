package core

import java.io.Serializable

// Serialized form of a lazy value that has already been initialized.
class InitializedValue<out T>(val value: T): Serializable {
    /**
     * A null value prints as "null" instead of throwing.
     */
    override fun toString(): String = value.toString()
}

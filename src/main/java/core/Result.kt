package core

import java.io.Serializable

class Result<out T> : Serializable {

    companion object {
        @JvmStatic
        fun Any?.exceptionOrNull(): Throwable? =
            if (this is Failure) exception else null
    }

    class Failure(
        val exception: Throwable
    ): Serializable {
        /**
         * Two failures are equal only when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}

/*
 * Describes the fixed version 1.7.21, which compares, tests equality and hashes by a single packed
 * Int.
 */
package core

import app.util.range.c_2

class Version : Comparable<Version> {

    companion object {
        @JvmField
        val CURRENT = Version()
    }

    val major: Int = 1
    val minor: Int = 7
    val patch: Int = 21

    /**
     * The init block runs before packed is assigned, because it comes earlier in the class body.
     */
    init {
        require(c_2(0, 255).c(major) && c_2(0, 255).c(minor) && c_2(0, 255).c(patch)) {
            "Version components are out of range: $major.$minor.$patch"
        }
    }

    // All three components packed into one Int for comparison.
    val packed = (major shl 16) + (minor shl 8) + patch

    override fun toString(): String = "$major.$minor.$patch"

    /**
     * The sign of the difference gives the order. For example, 1.7.21 packs to 65536 + 1792 + 21 =
     * 67349.
     */
    override operator fun compareTo(other: Version): Int {
        return this.packed - other.packed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return (other as? Version)?.packed == packed
    }

    override fun hashCode(): Int {
        return packed
    }
}

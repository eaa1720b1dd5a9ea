package core

/**
 * The type with only one value: the Unit object.
 */
object Unit {
    /**
     * Prints kotlin.Unit even though this object lives in package core.
     */
    override fun toString() = "kotlin.Unit"
}

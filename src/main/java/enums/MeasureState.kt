/*
 * The two numbers differ by one (FASTING has ordinal 1 but state 2), so reordering the constants
 * changes what the stored values mean.
 */
package enums

/**
 * When a blood-sugar reading was taken. The ordinal is the index in R.array.state_arrays and the
 * value kept in BloodSugarModel.state; [state] is the number 1..8 that AppUtils' glucose ranges
 * take.
 */
enum class MeasureState(val state: Int) {
    DEFAULT(1),
    FASTING(2),
    BEFORE_MEAL(3),
    AFTER_MEAL(4),
    BEFORE_SLEEP(5),
    BEFORE_EXERCISE(6),
    AFTER_EXERCISE(7),
    OTHER(8);

    /** The value stored in BloodSugarModel.state for this state. */
    fun code(): Int = ordinal
}

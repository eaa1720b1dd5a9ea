/*
 * Returns the ordinal, so FASTING maps to 1, not to its state 2.
 */
package mapper

import enums.MeasureState

/** Maps a measure state to the value stored in BloodSugarModel.state. */
object SugarStateMapper {
    fun toState(state: MeasureState): Int = state.code()
}

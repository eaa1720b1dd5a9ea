/*
 * Returns the enum's values in declaration order, as a new array on each call.
 */
package sugar

import enums.MeasureState

/** The measure states a blood-sugar reading can have, in R.array.state_arrays order. */
object SugarCategoryIds {
    fun ids(): Array<MeasureState> = MeasureState.values()
}

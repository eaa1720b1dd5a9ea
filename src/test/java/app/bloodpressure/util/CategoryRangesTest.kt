/*
 * Checks the BMI calculation and the BMI and blood glucose category lookups against fixed inputs,
 * with each expected category given as an integer type. Both lookups take the Robolectric
 * application context. The glucose cases go through a local helper that passes the measure state's
 * state value and the unit string.
 */
package app.bloodpressure.util

import com.zallalia.bpapp.data.model.BMIModel
import constants.AppConstants
import enums.MeasureState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The BMI levels and the glucose levels per measure state and unit that the BMI and sugar screens show. */
@RunWith(RobolectricTestRunner::class)
class CategoryRangesTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun bmiIsRoundedToATenthAndEveryValueHasItsLevel() {
        // Height comes first, in centimetres. 70 / 1.75² ≈ 22.86 is shown as 22.9, and 80 / 1.6² =
        // 31.25 is shown as 31.3, so the result is rounded to one decimal.
        assertEquals(22.9f, BMIModel("175", "70").calculateBmi())
        assertEquals(31.3f, BMIModel("160", "80").calculateBmi())
        // The values sit on each side of a boundary. 24.9 is type 2 and 25.0 is type 3, so a
        // boundary value belongs to the higher level. 52.0 shows that the top level has no upper
        // bound.
        val levels = mapOf(
            18.4f to 1, 18.5f to 2, 24.9f to 2, 25.0f to 3, 29.9f to 3, 30.0f to 4,
            34.9f to 4, 35.0f to 5, 39.9f to 5, 40.0f to 6, 52.0f to 6
        )
        levels.forEach { (bmi, type) -> assertEquals("BMI $bmi", type, AppUtils.findBmiCategory(bmi, context).type) }
    }

    @Test
    fun glucoseLevelsFollowStateAndUnit() {
        // Converts the enum to the state value the lookup takes, and keeps only the type.
        fun type(value: Float, state: MeasureState, unit: String) =
            AppUtils.findGlucoseCategory(value, state.state, unit, context).type
        val mg = AppConstants.UNIT_MG_DL
        val mmol = AppConstants.UNIT_MMOL_L
        // The same value lands differently by state. 139 mg/dL after a meal is still type 2, while
        // 126 fasting is already type 4, and 90 before sleep is type 3.
        val cases = listOf(
            Triple(71f, MeasureState.FASTING, mg) to 1, Triple(95f, MeasureState.FASTING, mg) to 2,
            Triple(110f, MeasureState.FASTING, mg) to 3, Triple(126f, MeasureState.FASTING, mg) to 4,
            Triple(139f, MeasureState.AFTER_MEAL, mg) to 2, Triple(145f, MeasureState.AFTER_MEAL, mg) to 3,
            Triple(153f, MeasureState.AFTER_MEAL, mg) to 4, Triple(90f, MeasureState.BEFORE_SLEEP, mg) to 3,
            Triple(3.9f, MeasureState.DEFAULT, mmol) to 1, Triple(5.4f, MeasureState.DEFAULT, mmol) to 2,
            Triple(6.0f, MeasureState.DEFAULT, mmol) to 3, Triple(7.0f, MeasureState.DEFAULT, mmol) to 4,
            Triple(7.8f, MeasureState.AFTER_MEAL, mmol) to 3, Triple(8.5f, MeasureState.AFTER_MEAL, mmol) to 4,
            Triple(5.0f, MeasureState.BEFORE_SLEEP, mmol) to 3
        )
        // The message prints the whole triple, so a failure shows its value, state and unit.
        cases.forEach { (case, expected) -> assertEquals("$case", expected, type(case.first, case.second, case.third)) }
    }
}

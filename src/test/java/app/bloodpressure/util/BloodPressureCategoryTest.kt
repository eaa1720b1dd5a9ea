/*
 * Checks each systolic/diastolic pair against the blood pressure category type it must fall in,
 * with cases on both sides of every boundary. It runs under Robolectric so that the lookup has an
 * application context.
 */
package app.bloodpressure.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BloodPressureCategoryTest {

    /** systolic/diastolic -> category type (1 hypotension ... 6 crisis), at the edges the code draws; the higher number decides. */
    @Test
    fun categoryBoundaries() {
        val context = RuntimeEnvironment.getApplication()
        // Each entry nests as (sys to dia) to type. The pairs 119/80 and 100/121 show that a
        // diastolic value alone can raise the type.
        val cases = listOf(
            89 to 70 to 1, 100 to 59 to 1,
            90 to 60 to 2, 119 to 79 to 2,
            120 to 60 to 3, 129 to 79 to 3,
            130 to 70 to 4, 119 to 80 to 4, 139 to 89 to 4,
            140 to 90 to 5, 180 to 120 to 5, 150 to 85 to 5, 120 to 95 to 5,
            181 to 121 to 6, 100 to 121 to 6, 185 to 85 to 6, 185 to 100 to 6,
        )
        for ((reading, type) in cases) {
            val category = AppUtils.findBloodPressureCategory(reading.first, reading.second, context)
            // The failure message names the reading, for example 139/89.
            assertEquals("${reading.first}/${reading.second}", type, category.type)
        }
    }
}

/*
 * String constants are inlined at compile time. Each default aliases a unit constant, so changing
 * UNIT_CM, UNIT_KG or UNIT_MG_DL also changes its default.
 */
package constants

/**
 * The app's one holder of unit constants. Height is in cm unless the user's height unit says
 * otherwise (then ft), weight in kg unless the user's weight unit says otherwise (then lb). Blood
 * sugar is stored and shown in mg/dL or mmol/L; AppUtils' glucose ranges take mg/dL or mmol/L.
 */
object AppConstants {
    const val UNIT_CM = "cm"
    const val UNIT_KG = "kg"
    const val DEFAULT_HEIGHT_UNIT = UNIT_CM
    const val DEFAULT_WEIGHT_UNIT = UNIT_KG

    const val UNIT_MG_DL = "mg/dL"
    const val UNIT_MMOL_L = "mmol/L"
    const val DEFAULT_BS_UNIT = UNIT_MG_DL
}

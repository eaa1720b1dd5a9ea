package constants

/**
 * The app's one holder of unit constants. Height is in cm unless the primary label says
 * otherwise (then ft), weight in kg unless the secondary label says otherwise (then lb). Blood
 * sugar is stored and shown in mg/dL or mmol/L; AppUtils' glucose ranges read mg/dL as
 * UNIT_JAPAN.
 */
object AppConstants {
    const val UNIT_DEFAULT = "cm"
    const val UNIT_KG = "kg"
    const val UNIT_LABEL_PRIMARY = UNIT_DEFAULT
    const val UNIT_LABEL_SECONDARY = UNIT_KG

    const val UNIT_MG_DL = "mg/dL"
    const val UNIT_MM_OLL = "mmol/L"
    const val UNIT_JAPAN = UNIT_MG_DL
    const val DEFAULT_BS_UNIT = UNIT_MG_DL
}
